// Stand-in for Iron's Spells' Utils: number and duration formatting for spell tooltips.
package io.redspace.ironsspellbooks.api.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {
    public static String stringTruncation(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP).setScale(decimals, RoundingMode.DOWN).toPlainString();
    }

    public static String timeFromTicks(float ticks, int decimals) {
        double s = ticks / 20.0;
        if (s < 60) return plain(s, decimals) + "s";
        int m = (int) (s / 60);
        double rest = s - m * 60;
        return m + "m" + (rest > 0 ? " " + plain(rest, decimals) + "s" : "");
    }

    private static String plain(double v, int decimals) {
        String t = stringTruncation(v, decimals);
        return t.contains(".") ? t.replaceAll("\\.?0+$", "") : t;
    }
}

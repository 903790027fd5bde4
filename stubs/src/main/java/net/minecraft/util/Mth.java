// Stand-in for Minecraft's Mth: the math helpers this project calls.
package net.minecraft.util;

public final class Mth {
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14036_(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }
    public static double m_14008_(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }

    private Mth() {}
}

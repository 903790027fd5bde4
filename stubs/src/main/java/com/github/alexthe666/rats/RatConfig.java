// Stand-in for the Rats mod's RatConfig: the Ratlantis setting (the host may change it).
package com.github.alexthe666.rats;

public final class RatConfig {
    public static boolean ratlantisEnabledByDefault = true;

    private RatConfig() {}
}

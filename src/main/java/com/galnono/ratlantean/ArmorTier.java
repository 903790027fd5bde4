package com.galnono.ratlantean;

/**
 * The tiers the rat armor comes in.
 */
public enum ArmorTier {
    /**
     * Constructor order applies: texture suffix, multiplier, spirit count, then a 0xRRGGBB tint.
     */
    GOLD("gold", 1.0, 2, 0xFFE07A),
    GREEN("green", 1.6, 3, 0x6CFF7A);

    /** Texture suffix for this tier. */
    public final String tex;
    /** Multiplier for this tier. */
    public final double mult;
    /** Number of rat spirits for this tier. */
    public final int spirits;
    /** Packed RGB tint for this tier's armor family. */
    public final int color;

    ArmorTier(String tex, double mult, int spirits, int color) {
        this.tex = tex;
        this.mult = mult;
        this.spirits = spirits;
        this.color = color;
    }
}

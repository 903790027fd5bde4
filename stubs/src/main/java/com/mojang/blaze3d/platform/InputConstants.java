// Stand-in for Blaze3D's InputConstants: only the key type used.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM }

    private InputConstants() {}
}

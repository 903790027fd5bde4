// Stand-in for Minecraft's Direction: only its Axis.
package net.minecraft.core;

public enum Direction {
    ;

    public enum Axis { X, Y, Z }
}

// Stand-in for Minecraft's FogRenderer: only its fog modes.
package net.minecraft.client.renderer;

public final class FogRenderer {
    public enum FogMode {}

    private FogRenderer() {}
}

// Stand-in for Blaze3D's RenderSystem: records the shader fog distances it is given.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static float fogStart, fogEnd;

    public static void setShaderFogStart(float start) { fogStart = start; }
    public static void setShaderFogEnd(float end) { fogEnd = end; }

    private RenderSystem() {}
}

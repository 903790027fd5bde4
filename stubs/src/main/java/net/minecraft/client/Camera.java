// Stand-in for Minecraft's Camera: only passed through fog hooks.
package net.minecraft.client;

public class Camera {
}

// Stand-in for Minecraft's EntityGetter: a marker; Level holds the methods this project calls.
package net.minecraft.world.level;

public interface EntityGetter {}

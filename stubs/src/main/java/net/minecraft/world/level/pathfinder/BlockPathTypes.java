// Stand-in for Minecraft's BlockPathTypes: the path node types this project names.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes { LAVA }

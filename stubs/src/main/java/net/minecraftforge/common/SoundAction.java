// Stand-in for Forge's SoundAction: a named fluid sound action.
package net.minecraftforge.common;

public record SoundAction(String name) {}

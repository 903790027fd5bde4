// Stand-in for Minecraft's Pack: a resource or data pack as offered to the game.
package net.minecraft.server.packs.repository;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.resource.PathPackResources;

public record Pack(String id, Component title, boolean required, PathPackResources resources, PackType type,
        Pack.Position position, PackSource source) {
    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier { PathPackResources open(String id); }

    public String m_10446_() { return id; }

    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier supplier,
            PackType type, Position position, PackSource source) {
        PathPackResources res = supplier.open(id);
        Path dir = res == null ? null : res.getSource();
        // Only checks that pack.mcmeta exists; Minecraft also reads its metadata and returns null
        // if that fails.
        if (dir == null || !Files.isRegularFile(dir.resolve("pack.mcmeta"))) return null;
        return new Pack(id, title, required, res, type, position, source);
    }
}

// Stand-in for Forge's PathPackResources: a pack's resources read from a folder.
package net.minecraftforge.resource;

import java.nio.file.Path;

public class PathPackResources {
    public final String name;
    public final boolean builtin;
    private final Path source;

    public PathPackResources(String name, boolean isBuiltin, Path source) {
        this.name = name;
        this.builtin = isBuiltin;
        this.source = source;
    }

    public Path getSource() { return source; }
}

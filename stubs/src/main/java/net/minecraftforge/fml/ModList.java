// Stand-in for FML's ModList: the loaded mods and their files.
package net.minecraftforge.fml;

import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    final Map<String, Object> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    /**
     * Each loaded id maps to one shared file here, rooted at the first META-INF/mods.toml the
     * class loader finds, not at that mod's own file as in FML.
     */
    public ModFileInfo getModFileById(String modid) { return mods.containsKey(modid) ? new ModFileInfo() : null; }

    public static final class ModFileInfo {
        public ModFile getFile() { return new ModFile(); }
    }

    public static final class ModFile {
        // Resolves a path inside the mods' resources (the folder or jar holding META-INF/mods.toml).
        public Path findResource(String... path) {
            try {
                URI uri = ModList.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
                Path toml;
                if ("jar".equals(uri.getScheme())) {
                    FileSystem fs;
                    try { fs = FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { fs = FileSystems.newFileSystem(uri, Map.of()); }
                    toml = fs.provider().getPath(uri);
                } else toml = Path.of(uri);
                Path p = toml.getParent().getParent();
                for (String s : path) p = p.resolve(s);
                return p;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private ModList() {}
}

// Stand-in for Minecraft's Language: en_us.json of every assets namespace on the classpath, read as the resource manager would.
package net.minecraft.locale;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    private static final Pattern LANG = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> table;

    public static synchronized String translate(String key) {
        if (table == null) table = load();
        return table.get(key);
    }

    /**
     * Loads only en_us, once, on first lookup; the game layers the chosen language over it and
     * reloads it with resources.
     */
    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        readAll(LANG, r -> read(map, r));
        return map;
    }

    // Plays the resource manager's part: reads each classpath resource whose path matches.
    public static void readAll(Pattern pattern, Consumer<Reader> f) {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            try {
                Path root = Path.of(entry);
                if (Files.isDirectory(root)) {
                    try (var files = Files.walk(root, 6)) {
                        for (Path p : files.filter(p -> pattern.matcher(root.relativize(p).toString().replace('\\', '/')).matches()).toList())
                            try (var r = Files.newBufferedReader(p)) { f.accept(r); }
                    }
                } else if (entry.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(entry)) {
                        for (var e : java.util.Collections.list(jar.entries()))
                            if (pattern.matcher(e.getName()).matches())
                                try (var r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) { f.accept(r); }
                    }
                }
            } catch (java.io.IOException | java.io.UncheckedIOException ignored) {
            }
        }
    }

    /**
     * Copies values as written, whereas the game's loader rewrites %d and %f placeholders to %s.
     */
    private static void read(Map<String, String> map, Reader r) {
        Map<String, String> m = new Gson().fromJson(r, new TypeToken<Map<String, String>>() {}.getType());
        if (m != null) map.putAll(m);
    }

    private Language() {}
}

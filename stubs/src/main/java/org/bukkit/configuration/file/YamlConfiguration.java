// Server API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Object root;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.root = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            // A missing file reads as empty.
        }
        return config;
    }

    private Object get(String path, Object missing) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? missing : value;
    }

    /**
     * A non-boolean value throws here, whereas Bukkit returns false.
     */
    public boolean getBoolean(String path) { return (Boolean) get(path, false); }

    public double getDouble(String path) { return ((Number) get(path, 0)).doubleValue(); }

    /**
     * Bukkit converts list items to strings; this stub does not.
     */
    public List<String> getStringList(String path) { return (List<String>) get(path, new ArrayList<>()); }
}

// Stands in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values == null ? Map.of() : values;
    }

    public boolean getBoolean(String path, boolean def) {
        // Keys are flat, whereas Bukkit reads dotted paths into nested sections.
        return values.get(path) instanceof Boolean value ? value : def;
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number value ? value.intValue() : def;
    }

    public String getString(String path, String def) {
        return Objects.toString(values.get(path), def);
    }
}

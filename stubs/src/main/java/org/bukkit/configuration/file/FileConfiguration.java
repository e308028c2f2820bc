// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> values = new Yaml().load(in);
                if (values != null) {
                    config.values.putAll(values);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A dotted path stays one flat key here, where Bukkit nests sections.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value != null ? value.toString() : null;
    }

    /**
     * Defaults are not consulted here; Bukkit falls back to them.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }
}

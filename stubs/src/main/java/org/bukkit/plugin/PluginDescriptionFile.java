// Server API stand-in.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    public Map<?, ?> values = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

    /**
     * A missing version gives the text "null" here; Bukkit rejects such descriptions.
     */
    public String getVersion() { return String.valueOf(values.get("version")); }
}

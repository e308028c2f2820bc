// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
    public final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) {
        this.yml = yml;
    }

    public String getName() {
        return (String) yml.get("name");
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }
}

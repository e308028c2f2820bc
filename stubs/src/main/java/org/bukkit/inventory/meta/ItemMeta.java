// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }
}

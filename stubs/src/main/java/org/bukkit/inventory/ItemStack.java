// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta;
    private short durability;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * Returns the stored meta itself; Bukkit returns a copy, so edits there need setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta != null ? meta : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    @Override
    public String toString() {
        return amount + " " + type + (meta != null && meta.hasDisplayName() ? " '" + meta.getDisplayName() + "'" : "");
    }
}

// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final String name;
    public final ItemStack[] items;

    public Inventory(String name, int size) {
        this.name = name;
        items = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    /**
     * Takes the first null slot without stacking; Bukkit merges stacks and returns leftovers.
     */
    public void addItem(ItemStack stack) {
        int slot = Arrays.asList(items).indexOf(null);
        if (slot >= 0) {
            items[slot] = stack;
        }
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        String text = name + ":";
        for (int slot = 0; slot < items.length; slot++) {
            text += " " + slot + "=" + items[slot];
        }
        return text;
    }
}

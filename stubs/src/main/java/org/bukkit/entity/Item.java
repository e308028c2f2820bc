// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Item implements Entity {
    private final World world;
    private final ItemStack stack;

    public Item(World world, ItemStack stack) {
        this.world = world;
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void remove() {
        // This only leaves World.items and logs, unlike a Bukkit despawn.
        if (world.items.remove(this)) {
            Bukkit.getServer().log(stack + " removed");
        }
    }
}

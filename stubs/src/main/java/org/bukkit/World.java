// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Item> items = new ArrayList<>();

    /**
     * This only logs; Bukkit spawns a strike and returns it.
     */
    public void strikeLightning(Location at) {
        Bukkit.getServer().log("Lightning strikes " + at);
    }

    public Item dropItem(Location at, ItemStack stack) {
        Item item = new Item(this, stack);
        items.add(item);
        Bukkit.getServer().log(stack + " dropped at " + at);
        return item;
    }
}

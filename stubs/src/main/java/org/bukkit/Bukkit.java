// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    /**
     * The owner is ignored here; Bukkit makes it the inventory holder.
     */
    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(title, size);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}

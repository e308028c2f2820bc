/*
 * Broadcasts every stored bless when a player joins for the first time, reading each config key as
 * the blesser's name and its value as the message.
 */
package me.ori;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener
{
    public Main plugin;

    public JoinEvent(Main plugin) {

        this.plugin = plugin;

    }

    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();

        // Returning players trigger nothing.
        if (!player.hasPlayedBefore()) {

            if (plugin.getConfig() != null) {

                // Each stored key yields one broadcast line, and an empty config sends nothing.
                for (String playerName : plugin.getConfig().getKeys(true)) {

                    String bless = plugin.getConfig().getString(playerName);

                    plugin.getServer().broadcastMessage(plugin.prefix + ChatColor.DARK_GREEN + playerName +
                            ChatColor.GREEN + " bless to " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GREEN + ": " + bless);

                }

            }

        }

    }
}

/*
 * Broadcasts a chat message to all online players when a non-creative player breaks diamond, gold
 * or iron ore, with each ore type switched on or off by its own config flag. Placing one of those
 * ores adds the placer's name to the plugin's shared silencedPlayers list, and a delayed task
 * takes it off again. The break handler checks that list before announcing. The "Enable", "Timer",
 * "diamond", "gold" and "iron" flags are read from the config on each event, so changes made by
 * command take effect at once.
 */
package me.ori;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Listeners implements Listener{
	
	/**
	 * Shared plugin instance through which both handlers reach the config, the chat prefix and
	 * silencedPlayers.
	 */
	public Main plugin;
	public Listeners(Main instance){
		
		plugin = instance;
		
	}
	
	// Players who place an ore block are not announced for 600 ticks, so placed ores can't be re-mined for a broadcast
	@EventHandler
	public void PlaceEvent(BlockPlaceEvent e){
		final Player player = e.getPlayer();
		
		// Only these three ore types start the silence window; any other placed block is ignored.
		if(e.getBlock().getType() == Material.DIAMOND_ORE || e.getBlock().getType() == Material.GOLD_ORE || e.getBlock().getType() == Material.IRON_ORE){
			
			if(player.getGameMode().equals(GameMode.CREATIVE)){
				
				return;
				
			}
			// With Timer off, nothing is added to silencedPlayers, so placing ore never silences a player.
			if(plugin.getConfig().getBoolean("Timer") == false){
				return;
			}
			else{
				
				// A player who is already silenced returns here before a new task is scheduled, so
				// placing more ore does not extend the window. Silence ends 600 ticks (about 30
				// seconds at 20 ticks per second) after the first placement.
				if(plugin.silencedPlayers.contains(player.getName())){
					return;
				}
				plugin.silencedPlayers.add(player.getName());
			}
			
			// A sync delayed task runs on the main server thread, the same thread the block events
			// use, so this removal does not race the handlers reading the list.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
				public void run(){
					try{
					// Removes the first matching name; the duplicate check above keeps at most one
					// entry per player.
					plugin.silencedPlayers.remove(player.getName());
					}
					catch (Exception e) {
					}
				}
			}, 600L);
		}
	}
	
	
	@EventHandler
	public void BreakEvent(BlockBreakEvent e){
		// The whole handler depends on Enable; a missing key reads as false, so nothing is
		// broadcast.
		if(plugin.getConfig().getBoolean("Enable") == true){
		Player player = e.getPlayer();
		if(player.getGameMode() == GameMode.CREATIVE){
			
			return;
			
		}
		// Silenced players are skipped before any ore type is checked.
		if(plugin.silencedPlayers.contains(player.getName()))
			return;
		// A block has one type, so at most one of these three checks can match and at most one
		// broadcast is sent per break.
		if(e.getBlock().getType() == Material.DIAMOND_ORE){
			if(plugin.getConfig().getBoolean("diamond") == true){
				// The loop includes the miner, so they also see their own announcement.
				for(Player players : Bukkit.getOnlinePlayers()) {
					players.sendMessage(plugin.prefix + ChatColor.AQUA + "" + ChatColor.BOLD + "The Player " + ChatColor.WHITE + "" + ChatColor.BOLD + player.getName() + ChatColor.AQUA + "" + ChatColor.BOLD + " Has Just Found Diamond!");
				}
			}
			else if(plugin.getConfig().getBoolean("diamond") == false){
				return;
			}
		}
		if(e.getBlock().getType() == Material.GOLD_ORE){
			if(plugin.getConfig().getBoolean("gold") == true){
				for(Player players : Bukkit.getOnlinePlayers()) {
					players.sendMessage(plugin.prefix + ChatColor.YELLOW + "The Player " + ChatColor.WHITE + player.getName() + ChatColor.YELLOW + " Has Just Found Gold!");
				}
			}
			else if(plugin.getConfig().getBoolean("gold") == false){
				return;
			}
		}
		if(e.getBlock().getType() == Material.IRON_ORE){
			if(plugin.getConfig().getBoolean("iron") == true){
				for(Player players : Bukkit.getOnlinePlayers()) {
					players.sendMessage(plugin.prefix + ChatColor.GRAY + "The Player " + ChatColor.WHITE + player.getName() + ChatColor.GRAY + " Has Just Found Iron!");
				}
		}
			else if(plugin.getConfig().getBoolean("iron") == false){
				return;
			}
			
		}
		}
		else if(plugin.getConfig().getBoolean("Enable") == false){
			return;
		}
	}
	
}

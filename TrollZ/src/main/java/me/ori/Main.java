/*
 * Enables the TrollZ plug-in: it registers the listener, builds the troll menu and writes the
 * default config. A player sending /TrollZ gets that menu.
 */
package me.ori;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	String prefix = ChatColor.GRAY + "[" + ChatColor.RED + "TrollZ" + ChatColor.GRAY + "] ";
	/**
	 * Diamonds dropped by the DiamondTroll pickaxe. PlayerListener refuses every pickup of them.
	 */
	public final List < Item > diamond = new ArrayList < Item > ();
	/**
	 * It is created in onEnable, so onCommand relies on the plug-in being enabled first.
	 */
	private GUI gui;
	
	public void onEnable(){
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		gui = new GUI(this, this);
		saveDefaultConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (sender instanceof Player && cmd.getName().equalsIgnoreCase("TrollZ")){
			gui.CreateInventory((Player) sender);
			return true;
		}
		// The console and other command names get false, which makes the server answer with the
		// command's usage.
		return false;
	}
}

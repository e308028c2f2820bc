/*
 * Builds a nine-slot chest menu of named items and handles clicks in it, giving the clicking
 * player a matching named tool item and chat instructions. The constructor registers the instance
 * as a listener, so onInventoryClick sees clicks in every inventory and filters them by the menu
 * title. CreateInventory fills the menu through AddToInvetory, and the display names it sets are
 * what the click handler matches with contains. The shared Main instance supplies the "clearinv"
 * config flag and the chat prefix.
 */
package me.ori;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GUI implements Listener{
	
	/**
	 * Taken from the constructor's second argument, not the first; used only for config lookups
	 * and the message prefix.
	 */
	private Main plugin;
	
	/**
	 * The first argument is only the plugin the listener is registered under; clicks are delivered
	 * as soon as the constructor returns.
	 */
	public GUI(Plugin plugin , Main instance){
        this.plugin = instance;
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }
	
	public void CreateInventory(Player player){
		// The title is the key onInventoryClick compares against, so changing it here without
		// changing that check leaves the menu's clicks unhandled and uncancelled.
		Inventory inventory = Bukkit.createInventory(player, 9 , ChatColor.DARK_PURPLE + "TrollZ Menu");
			
		// addItem puts each item in the first free slot, so the call order sets the slot order,
		// and the nine calls fill all nine slots. The two Soon entries share an id but differ in
		// name, which keeps them from merging into one stack.
		this.AddToInvetory(inventory, 369, ChatColor.YELLOW + "Lighting");
		this.AddToInvetory(inventory, 332, ChatColor.AQUA + "SwitchBall");
		this.AddToInvetory(inventory, 145, ChatColor.GREEN + "NoJump");
		this.AddToInvetory(inventory, 344, ChatColor.GRAY + "Drugs");
		this.AddToInvetory(inventory, 264, ChatColor.BLUE + "DiamondTroll");
		this.AddToInvetory(inventory , 90, ChatColor.RED + "FakeLag");
		this.AddToInvetory(inventory , 102, ChatColor.GOLD + "Soon..");
		this.AddToInvetory(inventory , 102, ChatColor.GOLD + "Soon...");
		this.AddToInvetory(inventory , 289, ChatColor.LIGHT_PURPLE + "Credits");
				
		player.openInventory(inventory);
	}
	
	/**
	 * The item type comes from Material.getMaterial by numeric id, and the display name is stored
	 * in the item meta, where the click handler reads it back.
	 */
	public void AddToInvetory(Inventory inv , int id , String name){
		ItemStack item = new ItemStack(Material.getMaterial(id));
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		
		inv.addItem(item);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Player player  = (Player) event.getWhoClicked();
		
		// The title is compared ignoring case. Clicks in any other inventory return here without
		// being cancelled.
		if(!event.getInventory().getName().equalsIgnoreCase(ChatColor.DARK_PURPLE + "TrollZ Menu")){
			return;
		}
		
		// Empty slots and items without meta also return without cancelling the click.
		if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null){
			return;
		}
		
		// A clicked item with meta but no name, such as one in the player's own inventory below
		// the menu, only closes the menu.
		if(!event.getCurrentItem().getItemMeta().hasDisplayName()){
			event.getWhoClicked().closeInventory();
			return;
		}
		
		// Runs on every named click, including Soon and Credits, so with "clearinv" true those
		// clear the inventory without giving anything back.
		if(plugin.getConfig().getBoolean("clearinv")){
			player.getInventory().clear();
		}
		
		// Each branch is a separate if that tests with contains on the coloured name, so a name
		// containing more than one key would trigger every matching branch.
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.YELLOW + "Lighting")){
			// Setting a display name gives the rod item meta, and PlayerListener uses hasItemMeta
			// to tell it from a plain blaze rod.
			ItemStack item = new ItemStack(Material.BLAZE_ROD, 1);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + "Lighting");
			item.setItemMeta(meta);
			player.getInventory().addItem(item);
			player.sendMessage(plugin.prefix + ChatColor.GREEN +  "You have chosen " + ChatColor.WHITE + "Lighting" + ChatColor.GREEN + " Troll!");
		}
			
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.AQUA + "SwitchBall")){
			ItemStack item = new ItemStack(Material.SNOW_BALL, 15);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.AQUA + "SwitchBall");
			item.setItemMeta(meta);
			player.getInventory().addItem(item);
			player.sendMessage(plugin.prefix + ChatColor.GREEN +  "You have chosen " + ChatColor.WHITE + "SwitchBall" + ChatColor.GREEN + " Troll!");
			player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Throw and hit with the switchball to troll.");
		}
			
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "NoJump")){
			ItemStack item = new ItemStack(Material.ANVIL, 1);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GREEN + "NoJump");
			item.setItemMeta(meta);
			player.getInventory().addItem(item);
			player.sendMessage(plugin.prefix + ChatColor.GREEN +  "You have chosen " + ChatColor.WHITE + "NoJump" + ChatColor.GREEN + " Troll!");
			player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Hit with the anvil to troll.");
		}
			
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GRAY + "Drugs")){
			ItemStack item = new ItemStack(Material.EGG, 15);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GRAY + "Drugs");
			item.setItemMeta(meta);
			player.getInventory().addItem(item);
			player.sendMessage(plugin.prefix + ChatColor.GREEN +  "You have chosen " + ChatColor.WHITE + "Drugs" + ChatColor.GREEN + " Troll!");
			player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Throw and hit with the drugs to troll.");
		}
			
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.BLUE + "DiamondTroll")){
			ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE , 1);
			ItemMeta meta = item.getItemMeta();
			// Durability 0 means the pickaxe is undamaged.
			item.setDurability((short) 0);
			meta.setDisplayName(ChatColor.BLUE + "DiamondTroll");
			item.setItemMeta(meta);
			player.getInventory().addItem(item);
			player.sendMessage(plugin.prefix + ChatColor.GREEN +  "You have chosen " + ChatColor.WHITE + "DiamondTroll" + ChatColor.GREEN + " Troll!");
			player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Right click on block with the diamond pickaxe to troll.");
		}
		
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED + "FakeLag")){
			ItemStack item = new ItemStack(Material.PORTAL , 1);
			ItemMeta meta = item.getItemMeta();
			item.setDurability((short) 0);
			meta.setDisplayName(ChatColor.RED + "FakeLag");
			item.setItemMeta(meta);
			player.getInventory().addItem(item);
			player.sendMessage(plugin.prefix + ChatColor.GREEN +  "You have chosen " + ChatColor.WHITE + "FakeLag"  + ChatColor.GREEN + " Troll!");
			player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Hit with the portal to troll.");
		}
		
		// Either Soon entry passes the first test alone, because "Soon..." contains "Soon..".
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GOLD + "Soon..") || event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GOLD + "Soon..." )){
			player.sendMessage(plugin.prefix +  ChatColor.AQUA + "Keep tracking us on Bukkit for updates.");
		}
			
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.LIGHT_PURPLE + "Credits")){
			player.sendMessage(ChatColor.GRAY + "----------" + ChatColor.GOLD + " TrollZ " +  ChatColor.GRAY + "----------");
			player.sendMessage(ChatColor.RED + "Coder:" + ChatColor.WHITE + " ExampleDev");
		}
		
		// Closing and cancelling here keeps the clicked menu item in the menu instead of on the
		// player's cursor. Only clicks on named items reach this point.
		event.getWhoClicked().closeInventory();
		event.setCancelled(true);
	}
}

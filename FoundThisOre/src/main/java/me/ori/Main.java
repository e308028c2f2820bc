/*
 * Serves as the plugin's entry class and holds the chat prefix and the silenced-name list that the
 * listener reads and writes. On enable it registers the listener and, on first run, writes all
 * five flags as true. onCommand lets players with the fto.use permission view help, toggle each
 * flag through /FTO subcommands, reload the config or view credits. After each change it saves and
 * then reloads the config, so the listener's next read sees the new value.
 */
package me.ori;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Package-private, so Listeners in the same package can put it in front of its broadcasts.
	 */
	String prefix = ChatColor.GRAY + "[" + ChatColor.GOLD + "FTO" + ChatColor.GRAY + "]" + ChatColor.WHITE + " - ";
	/**
	 * Stores player names, not player objects. The shown code touches it only from the main server
	 * thread, through event handlers and the sync task.
	 */
	public final List < String > silencedPlayers = new ArrayList < String > ();
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info (pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");
		getServer().getPluginManager().registerEvents(new Listeners(this), this);
		// The Enable key serves as the first-run marker. When it is absent, all five flags are set
		// to true and written to disk. When it is present, the other keys are not filled in.
		if(!this.getConfig().contains("Enable")){
			getConfig().set("Enable", true);
			getConfig().set("Timer", true);
			getConfig().set("diamond", true);
			getConfig().set("gold", true);
			getConfig().set("iron", true);
			saveConfig();
		}
		// saveDefaultConfig leaves an existing config file in place, so it does not overwrite the
		// values saved above.
		saveDefaultConfig();
		
		
	}
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info (pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Disbaled!");
		saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Non-player senders, such as the console, skip every branch and reach the final return
		// false.
		if (sender instanceof Player){
			Player player = (Player) sender;
			
			
			// With arguments, this command name matches nothing below and the method returns
			// false.
			if ((cmd.getName().equalsIgnoreCase("FoundThisOre"))){
				if (!player.hasPermission("fto.use")) {
				    player.sendMessage(ChatColor.RED + "You dont have permission to use this command.");
				    // Returning false also makes Bukkit send the command's usage text after this
				    // message.
				    return false;
				}
				if (args.length == 0) {
					helpMessage(player);
					return true;
		}
	}
	if ((cmd.getName().equalsIgnoreCase("FTO"))){
		if (!player.hasPermission("fto.use")) {
		    player.sendMessage(ChatColor.RED + "You dont have permission to use this command.");
		    return false;
		}
		
              if (args.length == 0) {
            	  helpMessage(player);
		return true;
              }
              // Only one or two arguments are parsed; three or more show the help. For Reload and
              // Credits, a second argument is ignored.
              if (args.length < 3) {
		if (args[0].equalsIgnoreCase("Enable")){
			// With one argument the usage hint is shown. A second argument other than True or
			// False (in any case) sends nothing and falls out to return false. For example, "/fto
			// enable yes" returns false silently.
			if (args.length != 1) {
			if (args[1].equalsIgnoreCase("True")) {
				  player.sendMessage(prefix + ChatColor.GREEN + "FTO Set To:" + ChatColor.WHITE + " TRUE");
				  getConfig().set("Enable", true);
				  saveConfig();
				  // The save writes the change to disk and the reload then rereads that file, so
				  // the in-memory config matches what was saved.
				  reloadConfig();
				  return true;
				}
				if (args[1].equalsIgnoreCase("False")){
					player.sendMessage(prefix + ChatColor.GREEN + "FTO Set To:" + ChatColor.WHITE + " FALSE");
					getConfig().set("Enable", false);
					  saveConfig();
					  reloadConfig();
					return true;
				}
			}
			else{
				player.sendMessage(prefix + ChatColor.RED + "/FTO Enable <TRUE/FALSE>");
			}
		}
		else if (args[0].equalsIgnoreCase("Diamond")){
			
			if (args.length != 1) {
			if (args[1].equalsIgnoreCase("True")){
				player.sendMessage(prefix + ChatColor.GREEN + "FTO Diamond Set To:" + ChatColor.WHITE + " TRUE");
				  // The key is lowercase "diamond" and must match the key Listeners reads exactly,
				  // because config keys are case-sensitive.
				  getConfig().set("diamond", true);
				  saveConfig();
				  reloadConfig();
				return true;
			}
			else if (args[1].equalsIgnoreCase("False")){
				player.sendMessage(prefix + ChatColor.GREEN + "FTO Diamond Set To:" + ChatColor.WHITE + " FALSE");
				getConfig().set("diamond", false);
				  saveConfig();
				  reloadConfig();
				return true;
			}
			}
			else{
				player.sendMessage(prefix + ChatColor.RED + "/FTO Diamond <TRUE/FALSE>");
			}
		}
		else if (args[0].equalsIgnoreCase("Gold")){
			
			if (args.length != 1) {
			if (args[1].equalsIgnoreCase("True")){
				player.sendMessage(prefix + ChatColor.GREEN + "FTO Gold Set To:" + ChatColor.WHITE + " TRUE");
				  getConfig().set("gold", true);
				  saveConfig();
				  reloadConfig();
				return true;
			}
			else if (args[1].equalsIgnoreCase("False")){
				player.sendMessage(prefix + ChatColor.GREEN + "FTO Gold Set To:" + ChatColor.WHITE + " FALSE");
				getConfig().set("gold", false);
				  saveConfig();
				  reloadConfig();
				return true;
			}
			}
			else{
				player.sendMessage(prefix + ChatColor.RED + "/FTO Gold <TRUE/FALSE>");
			}
		}
		else if (args[0].equalsIgnoreCase("Iron")){
			
			if (args.length != 1) {
			if (args[1].equalsIgnoreCase("True")){
				player.sendMessage(prefix + ChatColor.GREEN + "FTO Iron Set To:" + ChatColor.WHITE + " TRUE");
				  getConfig().set("iron", true);
				  saveConfig();
				  reloadConfig();
				return true;
			}
			else if (args[1].equalsIgnoreCase("False")){
				player.sendMessage(prefix + ChatColor.GREEN + "FTO Iron Set To:" + ChatColor.WHITE + " FALSE");
				getConfig().set("iron", false);
				  saveConfig();
				  reloadConfig();
				return true;
			}
			}
			else{
				player.sendMessage(prefix + ChatColor.RED + "/FTO Iron <TRUE/FALSE>");
			}
		}
		else if (args[0].equalsIgnoreCase("Reload")){
			// The confirmation is sent before saveConfig and reloadConfig run.
			player.sendMessage(prefix + ChatColor.GREEN + "" + ChatColor.BOLD + "FTO Reload Successfully");
			saveConfig();
			reloadConfig();
			return true;
			
			
		}
		else if (args[0].equalsIgnoreCase("Credits")){
			player.sendMessage(ChatColor.GRAY + "----------" + ChatColor.GOLD + " FoundThisOre " + ChatColor.GRAY + "----------");
			player.sendMessage(ChatColor.RED + "Coder:" + ChatColor.WHITE + " JaneDoe");
			return true;
		}
		else if (args[0].equalsIgnoreCase("Timer")){
			if (args.length != 1) {
			    if(args[1].equalsIgnoreCase("True")){
			    	player.sendMessage(prefix + ChatColor.GREEN + "FTO Timer Set To:" + ChatColor.WHITE + " TRUE");
					  getConfig().set("Timer", true);
					  saveConfig();
					  reloadConfig();
					return true;
			    }
			    if(args[1].equalsIgnoreCase("False")){
			    	player.sendMessage(prefix + ChatColor.GREEN + "FTO Timer Set To:" + ChatColor.WHITE + " FALSE");
			    	getConfig().set("Timer", false);
			    	saveConfig();
			    	reloadConfig();
			    	return true;
			    }
			}
			else{
				player.sendMessage(prefix + ChatColor.RED + "/FTO Timer <TRUE/FALSE>");
			}
		}
		else{
			// An unknown first argument shows the help, and the method still ends at return false.
			helpMessage(player);
		}
              }
              else{
            	  helpMessage(player);
              }
              
              
	
              
	}
	}
	// Reached by console senders, by the FoundThisOre name with arguments, and by argument
	// combinations that no branch above returned from.
	return false;
  }
	/**
	 * Prints a gray and gold header, then one prefixed usage line for each /FTO subcommand.
	 */
	public void helpMessage(Player player){
		player.sendMessage(ChatColor.GRAY + "----------" + ChatColor.GOLD + " FoundThisOre " + ChatColor.GRAY + "----------");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Enable <TRUE/FALSE>");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Timer <TRUE/FALSE>");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Diamond <TRUE/FALSE>");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Gold <TRUE/FALSE>");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Iron <TRUE/FALSE>");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Reload");
		player.sendMessage(prefix + ChatColor.YELLOW + "/FTO Credits");
	}
}

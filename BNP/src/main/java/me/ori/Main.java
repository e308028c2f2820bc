/*
 * Registers the join listener and handles /BNP, which stores the sender's bless in the config
 * under their display name for JoinEvent to broadcast. Both classes share the prefix field.
 */
package me.ori;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

    String prefix = ChatColor.GOLD + "[" + ChatColor.GRAY + "BNP" + ChatColor.GOLD + "] ";

    @Override
    public void onEnable() {

        getServer().getPluginManager().registerEvents(new JoinEvent(this), this);

        // Writes the config file so it exists before any bless is set.
        saveConfig();

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {

            sender.sendMessage(prefix + ChatColor.RED + "Only players allowed to use this command.");

            return true;

        }

        Player player = (Player) sender;

        if (label.equalsIgnoreCase("BNP")) {

            // Senders lacking both permission and operator status are silently ignored.
            if (!player.hasPermission("bnp.use") && !player.isOp()) {

                return true;

            }

            if (args.length == 0) {

                player.sendMessage(prefix + ChatColor.YELLOW + "USAGE: /BNP [message]");

                return true;

            }

            String bnp = "";

            for (String arg : args) {

                // Each argument gets a trailing space, so "/BNP hi all" stores "hi all ".
                bnp = bnp + arg + " ";

            }

            // A message of only dots, hashes and spaces, such as ". #", counts as empty.
            if (bnp.replace(".", "").replace("#", "").trim().isEmpty()) {

                player.sendMessage(prefix + ChatColor.RED + "The bless length must to be bigger than 0!");

                return true;

            }

            bnp = bnp.replace(".", "")
               .replace("#", "");

            // Setting again overwrites that display name's earlier bless.
            getConfig().set(player.getDisplayName(), bnp);
            saveConfig();

            player.sendMessage(prefix + ChatColor.GREEN + "You have successfully set your bless!");
            player.sendMessage(prefix + ChatColor.GREEN + "Your bless: " + ChatColor.WHITE + bnp);

            return true;

        }

        return false;

    }

}

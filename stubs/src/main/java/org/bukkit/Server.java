// Stand-in for a Minecraft server: it loads the plug-in jars named on its command line and lets
// typed lines, one per action, play the console and the players (see the README).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface that the server software implements, this class runs
 * the game itself. It loads plug-ins from the given paths and enables them. It then applies one
 * input line per action until stop or the end of input, and finally disables the plug-ins.
 */
public class Server {
    public final World world = new World();
    final Map<String, Player> players = new LinkedHashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager manager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = message -> log("[Console] " + message);
    private final File folder;
    private final PrintStream out;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new Server replaces the static one, whereas Bukkit.setServer refuses a second
        // server.
        Bukkit.server = this;
    }

    public static void main(String[] jars) throws Exception {
        new Server(new File("plugins"), System.out).run(new Scanner(System.in), jars);
    }

    public void run(Scanner in, String... jars) throws Exception {
        for (String jar : jars) {
            load(new File(jar));
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            if (line.equals("stop")) {
                break;
            }
            try {
                if (!line.isEmpty()) {
                    line(line);
                }
            } catch (Exception e) {
                log("Error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        plugin.init(this, description, new File(folder, description.getName()), loader);
        plugins.add(plugin);
        log("Loaded " + description.getName() + " " + description.getVersion());
    }

    private void line(String line) throws Exception {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            command(console, line);
        } else if (words[0].equals("join")) {
            Player player = players.computeIfAbsent(words[1], Player::new);
            log(player.name + " joins");
            call(new PlayerJoinEvent(player));
            player.played = true;
        } else if (words[0].equals("op")) {
            player(words[1]).op = true;
            log(words[1] + " is op");
        } else if (words[0].equals("wait")) {
            scheduler.advance(Long.parseLong(words[1]));
        } else {
            act(player(words[0]), words, line.substring(words[0].length()).trim());
        }
    }

    private void act(Player player, String[] words, String rest) throws Exception {
        Inventory open = player.open;
        ItemStack held = player.getItemInHand();
        switch (words.length > 1 ? words[1] : "") {
        case "gamemode":
            player.mode = GameMode.valueOf(words[2].toUpperCase());
            log(player.name + " is in " + player.mode);
            break;
        case "hold":
            player.inventory.items[player.held] = new ItemStack(Material.valueOf(words[2].toUpperCase()));
            log(player.name + " holds " + player.getItemInHand());
            break;
        case "slot":
            player.held = Integer.parseInt(words[2]);
            log(player.name + " holds " + player.getItemInHand());
            break;
        case "rename":
            ItemMeta meta = held.getItemMeta();
            meta.setDisplayName(rest.substring(7));
            held.setItemMeta(meta);
            log(player.name + " holds " + held);
            break;
        case "place":
            if (call(new BlockPlaceEvent(player, new Block(held.getType(), player.location)))) {
                log(player.name + " places " + held.getType());
            }
            break;
        case "break":
            if (call(new BlockBreakEvent(player, new Block(Material.valueOf(words[2].toUpperCase()), player.location)))) {
                log(player.name + " breaks " + words[2]);
            }
            break;
        case "click":
            int slot = Integer.parseInt(words[2]);
            if (call(new InventoryClickEvent(player, open, open.items[slot])) && open.items[slot] != null) {
                player.inventory.addItem(open.items[slot]);
                log(player.name + " takes " + open.items[slot]);
                open.items[slot] = null;
            }
            break;
        case "rightclick":
            if (words.length > 4) {
                player.target = new Block(Material.STONE, location(words));
            }
            call(new PlayerInteractEvent(player, words.length > 4 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR));
            break;
        case "hit":
            damage(new EntityDamageByEntityEvent(player, player(words[2]), DamageCause.ENTITY_ATTACK, 1));
            break;
        case "throw":
            Projectile thrown = held.getType() == Material.SNOW_BALL ? new Snowball(player)
                    : held.getType() == Material.EGG ? new Egg(player) : null;
            if (thrown == null) {
                log(player.name + " has nothing to throw");
            } else {
                damage(new EntityDamageByEntityEvent(thrown, player(words[2]), DamageCause.PROJECTILE, 1));
            }
            break;
        case "fall":
            damage(new EntityDamageEvent(player, DamageCause.FALL, 3));
            break;
        case "drop":
            Item drop = new Item(world, held);
            if (call(new PlayerDropItemEvent(player, drop))) {
                player.inventory.items[player.held] = null;
                world.items.add(drop);
                log(player.name + " drops " + held);
            }
            break;
        case "pickup":
            if (world.items.isEmpty()) {
                log("Nothing to pick up");
            } else if (call(new PlayerPickupItemEvent(player, world.items.get(0)))) {
                ItemStack stack = world.items.remove(0).getItemStack();
                player.inventory.addItem(stack);
                log(player.name + " picks up " + stack);
            }
            break;
        case "tp":
            player.teleport(location(words));
            break;
        default:
            if (rest.startsWith("/")) {
                command(player, rest);
            } else {
                log("Unknown line");
            }
        }
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" +");
        for (JavaPlugin plugin : plugins) {
            Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) plugin.getDescription().yml.get("commands");
            for (String name : commands.keySet()) {
                if (name.equalsIgnoreCase(words[0])) {
                    if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                        // The usage is sent as written, without Bukkit's replacement of <command>
                        // by the label.
                        sender.sendMessage(commands.get(name).get("usage"));
                    }
                    return;
                }
            }
        }
        sender.sendMessage("Unknown command");
    }

    private boolean call(Event event) throws Exception {
        manager.callEvent(event);
        if (event.isCancelled()) {
            log("(cancelled)");
        }
        return !event.isCancelled();
    }

    private void damage(EntityDamageEvent event) throws Exception {
        if (call(event)) {
            log(((Player) event.getEntity()).name + " takes " + event.getDamage() + " damage");
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return player;
    }

    private static Location location(String[] words) {
        return new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    public PluginManager getPluginManager() {
        return manager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void broadcastMessage(String message) {
        // Only players get the message and nothing is returned. Bukkit's broadcast also reaches
        // the console and returns how many received it.
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
    }

    public void log(String text) {
        out.println(text.replaceAll("\u00A7.", ""));
    }
}

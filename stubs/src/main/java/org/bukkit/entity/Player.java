// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {
    public final String name;
    public boolean op, played;
    public GameMode mode = GameMode.SURVIVAL;
    public Location location = new Location(0, 64, 0);
    public final Inventory inventory = new Inventory("Inventory", 36);
    public int held;
    public Inventory open;
    public Block target;
    private final Map<PotionEffectType, Long> effects = new HashMap<>();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPlayedBefore() {
        return played;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * The permission name is ignored and only ops pass; Bukkit checks the node and its default.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().log("[" + name + "] " + message);
    }

    public GameMode getGameMode() {
        return mode;
    }

    public ItemStack getItemInHand() {
        ItemStack stack = inventory.items[held];
        return stack != null ? stack : new ItemStack(Material.AIR);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return Bukkit.getServer().world;
    }

    /**
     * Both arguments are ignored. The block set by a rightclick line is returned, or else air at
     * the player's feet.
     */
    public Block getTargetBlock(Set<Byte> transparent, int maxDistance) {
        return target != null ? target : new Block(Material.AIR, location);
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location to) {
        location = to;
        Bukkit.getServer().log(name + " is teleported to " + to);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        Bukkit.getServer().log(name + " opens " + inventory);
    }

    public void closeInventory() {
        if (open != null) {
            Bukkit.getServer().log(name + " closes " + open.getName());
        }
        open = null;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.type, Bukkit.getScheduler().now + effect.duration);
        Bukkit.getServer().log(name + " gets " + effect.type + " " + effect.amplifier + " for " + effect.duration + " ticks");
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        // Expiry is measured on this scheduler's clock, so wait lines end effects.
        return effects.getOrDefault(type, 0L) > Bukkit.getScheduler().now;
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        Bukkit.getServer().log(name + " hears " + sound);
    }
}

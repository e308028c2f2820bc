// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.potion;

public enum PotionEffectType {
    JUMP, BLINDNESS, CONFUSION
}

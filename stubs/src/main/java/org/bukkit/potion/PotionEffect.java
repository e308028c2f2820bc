// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.potion;

public class PotionEffect {
    public final PotionEffectType type;
    public final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}

// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.entity;

public class Egg extends Projectile {
    public Egg(Entity shooter) {
        super(shooter);
    }
}

// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.entity;

public class Projectile implements Entity {
    private final Entity shooter;

    public Projectile(Entity shooter) {
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }
}

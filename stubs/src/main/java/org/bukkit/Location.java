// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit;

public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        // Prints "x y z"; Bukkit's toString names each field.
        return x + " " + y + " " + z;
    }
}

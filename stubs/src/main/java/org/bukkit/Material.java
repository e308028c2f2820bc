// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GOLD_ORE(14), IRON_ORE(15), DIAMOND_ORE(56), PORTAL(90), THIN_GLASS(102), ANVIL(145),
    DIAMOND(264), DIAMOND_PICKAXE(278), SULPHUR(289), SNOW_BALL(332), EGG(344), BLAZE_ROD(369);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        // Ids not listed here give null, though Bukkit knows them.
        return null;
    }
}

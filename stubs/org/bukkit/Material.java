// Stand-in for the Minecraft server's API: the constants the plugin and the console use.
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, STONE, DIRT, DIAMOND, EMERALD, GOLD_INGOT, PHANTOM_MEMBRANE, PLAYER_HEAD, LEATHER_CHESTPLATE
}

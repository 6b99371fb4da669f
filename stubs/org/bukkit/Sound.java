// Stand-in for the Minecraft server's API: the constants the plugin and the console use.
package org.bukkit;

public enum Sound {
    ENTITY_WITHER_SPAWN, ENTITY_WITHER_AMBIENT, ENTITY_WITHER_DEATH
}

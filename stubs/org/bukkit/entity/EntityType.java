// Stand-in for the Minecraft server's API: the constants the plugin and the console use.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARMOR_STAND, VINDICATOR, DROPPED_ITEM
}

// Stand-in for the Minecraft server's API: the constants the plugin and the console use.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}

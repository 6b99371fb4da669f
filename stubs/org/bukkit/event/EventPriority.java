// Stand-in for the Minecraft server's API: the constants the plugin and the console use.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}

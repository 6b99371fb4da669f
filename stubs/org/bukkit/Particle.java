// Stand-in for the Minecraft server's API: the constants the plugin and the console use.
package org.bukkit;

public enum Particle {
    SMOKE_LARGE, SMOKE_NORMAL, LAVA
}

// Stand-in for the Minecraft server's API: a command block as the sender of a command.
package org.bukkit.command;

public interface BlockCommandSender extends CommandSender {
}

// Stand-in for the Minecraft server's API: an online player, who types commands; ops have every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private boolean op;

    public Player(Location loc, String name) {
        super(loc, EntityType.PLAYER);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isOnline() {
        return isValid();
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission asked for; in Bukkit non-ops can hold permissions too.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}

// Stand-in for the Minecraft 1.14 server's own classes: the base of every stand-in entity, which hands out its handle.
package org.bukkit.craftbukkit.v1_14_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public abstract class CraftEntity extends Entity {

    protected CraftEntity(Location loc, EntityType type) {
        super(loc, type);
    }

    public net.minecraft.server.v1_14_R1.Entity getHandle() {
        return handle;
    }
}

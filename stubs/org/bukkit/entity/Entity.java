// Stand-in for the Minecraft server's API: what every entity has; its place is kept in its server handle.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    protected final net.minecraft.server.v1_14_R1.Entity handle = new net.minecraft.server.v1_14_R1.Entity();
    private World world;
    private final EntityType type;
    private final int id;
    private String customName;
    private boolean valid = true;

    protected Entity(Location loc, EntityType type) {
        this.type = type;
        this.id = loc.getWorld().nextEntityId();
        teleport(loc);
    }

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public Location getLocation() {
        return new Location(world, handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
    }

    /** Moves the entity, into the location's world where that is another. */
    public boolean teleport(Location loc) {
        if (loc.getWorld() != world) {
            if (world != null) {
                world.removeEntity(this);
            }
            world = loc.getWorld();
            world.addEntity(this);
        }
        handle.locX = loc.getX();
        handle.locY = loc.getY();
        handle.locZ = loc.getZ();
        handle.yaw = loc.getYaw();
        handle.pitch = loc.getPitch();
        return true;
    }

    public boolean isValid() {
        return valid;
    }

    public void remove() {
        valid = false;
        world.removeEntity(this);
    }

    /** The other entities in the box that reaches x, y and z out from this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // Compares positions only; Bukkit grows this entity's bounding box and tests the others'
        // boxes against it.
        Location here = getLocation();
        List<Entity> nearby = new ArrayList<>();
        for (Entity e : world.getEntities()) {
            Location there = e.getLocation();
            if (e != this && Math.abs(there.getX() - here.getX()) <= x && Math.abs(there.getY() - here.getY()) <= y
                    && Math.abs(there.getZ() - here.getZ()) <= z) {
                nearby.add(e);
            }
        }
        return nearby;
    }

    /** The stand-in has no physics and no sounds of its own, so this flag changes nothing. */
    public void setGravity(boolean gravity) {
    }

    /** The stand-in has no physics and no sounds of its own, so this flag changes nothing. */
    public void setSilent(boolean silent) {
    }
}

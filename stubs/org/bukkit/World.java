// Stand-in for the Minecraft server's API: a world, its blocks and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Vindicator;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final AtomicInteger entityIds;

    /** A world whose new entities take their ids from the server's entityIds. */
    public World(String name, AtomicInteger entityIds) {
        this.name = name;
        this.entityIds = entityIds;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(blocks, x + " " + y + " " + z);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** The id of a new entity. */
    public int nextEntityId() {
        return entityIds.incrementAndGet();
    }

    /** Called by each entity that appears in this world. */
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Entity spawnEntity(Location loc, EntityType type) {
        switch (type) {
            case ARMOR_STAND:
                return new ArmorStand(loc);
            case VINDICATOR:
                return new Vindicator(loc);
            default:
                throw new IllegalArgumentException("The stand-in can't spawn " + type);
        }
    }

    /**
     * Drops at the exact place; Bukkit's dropItemNaturally adds a small random offset.
     */
    public Item dropItemNaturally(Location loc, ItemStack item) {
        return new Item(loc, item.clone());
    }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        System.out.println(String.format("[sound] %s %.2f %.2f %.2f", sound, loc.getX(), loc.getY(), loc.getZ()));
    }

    /** The stand-in shows no particles. */
    public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double extra) {
    }
}

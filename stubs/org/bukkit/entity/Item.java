// Stand-in for the Minecraft server's API: a dropped item lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.inventory.ItemStack;

public class Item extends CraftEntity {
    private final ItemStack itemStack;

    public Item(Location loc, ItemStack itemStack) {
        super(loc, EntityType.DROPPED_ITEM);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}

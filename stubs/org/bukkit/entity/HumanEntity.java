// Stand-in for the Minecraft server's API: an entity with an inventory of its own that can open another.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends CraftEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory open;

    protected HumanEntity(Location loc, EntityType type) {
        super(loc, type);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        open = inv;
        inv.getViewers().add(this);
        return getOpenInventory();
    }

    public void closeInventory() {
        if (open != null) {
            open.getViewers().remove(this);
            open = null;
        }
    }

    /** Its top is the open inventory, or this entity's own when none is open. */
    public InventoryView getOpenInventory() {
        // With nothing open, Bukkit's top inventory is the 2x2 crafting grid, not the player's own
        // inventory.
        return new InventoryView(open != null ? open : inventory);
    }
}

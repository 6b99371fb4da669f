// Stand-in for the Minecraft server's API: a player clicks a slot of an inventory in their view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final HumanEntity who;
    private final Inventory clicked;
    private final int slot;

    public InventoryClickEvent(HumanEntity who, Inventory clicked, int slot) {
        this.who = who;
        this.clicked = clicked;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    /** The inventory at the top of the view. */
    public Inventory getInventory() {
        return who.getOpenInventory().getTopInventory();
    }

    public int getSlot() {
        return slot;
    }
}

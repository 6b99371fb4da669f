// Stand-in for the Minecraft server's API: a player's 36 slots; slot 0 is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        // Bukkit uses the held hotbar slot, not always slot 0.
        return getItem(0) != null ? getItem(0) : new ItemStack(Material.AIR);
    }
}

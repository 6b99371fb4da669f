package fe.feli.halloween;

import org.bukkit.inventory.ItemStack;

/**
 * An item of the ghostbuster shop and its price in souls.
 */
public class ShopItem {
    private ItemStack itemStack;
    private int price;

    /**
     * Keeps the given stack itself, not a copy, so later changes to that stack show in this item.
     */
    public ShopItem(ItemStack itemStack, int price) {
        this.itemStack = itemStack;
        this.price = price;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getPrice() {
        return price;
    }
}

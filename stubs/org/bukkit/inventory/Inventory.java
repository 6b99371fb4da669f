// Stand-in for the Minecraft server's API: slots of item stacks, and who has them open.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;

/**
 * Unlike Bukkit, where Inventory is an interface the server implements, this is a plain class that
 * any code may build with any size and title.
 */
public class Inventory {
    /**
     * Every item shares one cap of 64 here, whereas Bukkit stacks each material only up to its own
     * maximum, such as 16 for ender pearls.
     */
    private static final int MAX_STACK = 64;

    private final ItemStack[] slots;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** Puts each stack onto similar stacks up to 64, then into empty slots; returns what didn't fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int s = 0; s < slots.length && amount > 0; s++) {
                if (items[i].isSimilar(slots[s]) && slots[s].getAmount() < MAX_STACK) {
                    int moved = Math.min(amount, MAX_STACK - slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int s = firstEmpty(); s >= 0 && amount > 0; s = firstEmpty()) {
                slots[s] = items[i].clone();
                slots[s].setAmount(Math.min(amount, MAX_STACK));
                amount -= slots[s].getAmount();
            }
            putLeft(left, i, items[i], amount);
        }
        return left;
    }

    /** Takes each stack's amount from similar stacks; returns what wasn't there. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int s = 0; s < slots.length && amount > 0; s++) {
                if (items[i].isSimilar(slots[s])) {
                    int taken = Math.min(amount, slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() - taken);
                    amount -= taken;
                    if (slots[s].getAmount() == 0) {
                        slots[s] = null;
                    }
                }
            }
            putLeft(left, i, items[i], amount);
        }
        return left;
    }

    private static void putLeft(HashMap<Integer, ItemStack> left, int index, ItemStack item, int amount) {
        if (amount > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(amount);
            left.put(index, rest);
        }
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack slot : slots) {
            if (item.isSimilar(slot)) {
                found += slot.getAmount();
            }
        }
        return found >= amount;
    }
}

/*
 * Runs the ghost-buster shop, where players trade soul items for goods. Right-clicking an entity
 * that the plugin's ghost-buster registry knows opens the shared shop inventory. Clicks are then
 * intercepted while that inventory is on top. Each purchase checks the player's soul balance and a
 * free slot before any items move.
 */
package fe.feli.halloween.Listener;

import fe.feli.halloween.Items;
import fe.feli.halloween.Main;
import fe.feli.halloween.ShopItem;
import fe.feli.halloween.entitys.GhostBuster;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class GhostBusterListener implements Listener {

    private Main plugin;

    public GhostBusterListener(Main plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void villagerInteract(PlayerInteractEntityEvent e){
        // The registry returns null for entities that are not ghost busters, so other right-clicks
        // pass through untouched.
        GhostBuster b = plugin.getGhostBusterWorks().getGhostBuster(e.getRightClicked());
        if(b == null)return;
        e.getPlayer().openInventory(plugin.getGhostBusterWorks().getShopInventory());
    }

    @EventHandler
    public void inventoryClickEvent(InventoryClickEvent e){
        if(!(e.getWhoClicked() instanceof Player))return;
        Player p = (Player)e.getWhoClicked();
        // Every click is cancelled while the shop is the top inventory, including clicks in the
        // player's own inventory, so shift-clicking cannot move items into the shop.
        if(!plugin.getGhostBusterWorks().getShopInventory().equals(p.getOpenInventory().getTopInventory()))return;
        e.setCancelled(true);
        // Only clicks inside the shop itself count as purchases.
        if(!plugin.getGhostBusterWorks().getShopInventory().equals(e.getClickedInventory()))return;

        ItemStack clickedItem = e.getInventory().getItem(e.getSlot());

        if(clickedItem == null || clickedItem.getType().equals(Material.AIR))return;
        ShopItem shopItem = plugin.getGhostBusterWorks().getItemInShopSlot(e.getSlot());
        // containsAtLeast adds up matching soul items across all stacks, so a price of 5 is met by
        // stacks of 3 and 2.
        if(!p.getInventory().containsAtLeast(Items.getSoulItem(plugin.getConfig()),shopItem.getPrice())){
            p.sendMessage("§cNot enough "+Items.getSoulItem(plugin.getConfig()).getItemMeta().getDisplayName()+".");
            return;
        }

        // firstEmpty returns -1 only when every slot is occupied.
        if(p.getInventory().firstEmpty() == -1){
            p.sendMessage("§cNot enough space in your inventory.");
            return;
        }

        // A clone is added so the shop's template stack is never handed to the player.
        p.getInventory().addItem(shopItem.getItemStack().clone());
        p.getInventory().removeItem(Items.getSoulItem(shopItem.getPrice(), plugin.getConfig()));
    }

}

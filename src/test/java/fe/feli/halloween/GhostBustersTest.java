/*
 * Checks the ghostbuster commands, the shop that opens when the ghostbuster is right-clicked, and
 * the GhostBuster.yml file that keeps both across restarts. Trades come from the item in slot 0,
 * which hold() sets. openShop fires the interact event on the only Vindicator and returns the top
 * inventory alex then has open. click fires an inventory click and reports whether the plugin
 * cancelled it. Each read of the yml goes to disk, so the assertions see what was saved, not what
 * is held in memory.
 */
package fe.feli.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Vindicator;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class GhostBustersTest extends PluginTest {

    private YamlConfiguration ghostBusterYml() {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "GhostBuster.yml"));
    }

    private void hold(ItemStack item) {
        alex.getInventory().setItem(0, item);
    }

    /** Right-clicks the only ghostbuster; returns what alex then has open. */
    private Inventory openShop() {
        // get(0) assumes exactly one Vindicator in the world, the ghostbuster spawned beforehand.
        server.getPluginManager().callEvent(new PlayerInteractEntityEvent(alex, entities(Vindicator.class).get(0)));
        return alex.getOpenInventory().getTopInventory();
    }

    private boolean click(Inventory inv, int slot) {
        InventoryClickEvent click = new InventoryClickEvent(alex, inv, slot);
        server.getPluginManager().callEvent(click);
        // A cancelled click means the item did not move in the inventory view.
        return click.isCancelled();
    }

    @Test
    public void ghostbustersArePlacedAndRemovedAroundTheSender() {
        assertPrinted(as(alex, "ghostbuster remove"), "[alex] §cNo Ghostbusters around.");
        // Yaw 90 is given so that its saving can be checked below.
        alex.teleport(new Location(world, 3, 70, -2, 90, 0));
        assertPrinted(as(alex, "ghostbuster spawn"), "[alex] §9Ghostbuster spawned.");
        Vindicator buster = entities(Vindicator.class).get(0);
        assertEquals("§8Ghostbuster", buster.getCustomName());
        assertEquals(3, buster.getLocation().getX(), 0);
        // Each ghostbuster is saved under location.<index> with its coordinates and yaw.
        assertEquals(-2, ghostBusterYml().getDouble("location.0.z"), 0);
        assertEquals(90, ghostBusterYml().getDouble("location.0.yaw"), 0);

        // Two blocks off along x, no ghostbuster is found; the next spot, one block off on x and z
        // though two blocks higher, is close enough.
        alex.teleport(new Location(world, 5, 70, -2));
        assertPrinted(as(alex, "ghostbuster remove"), "No Ghostbusters around.");
        alex.teleport(new Location(world, 4, 72, -1));
        assertPrinted(as(alex, "ghostbuster remove"), "[alex] §9Ghostbuster removed.");
        assertFalse(buster.isValid());
        // Removal also clears the saved entry.
        assertFalse(ghostBusterYml().isSet("location.0"));
    }

    @Test
    public void tradesAreAddedReplacedAndRemovedByTheItemInHand() {
        // The empty-hand check comes before any price check.
        assertPrinted(as(alex, "ghostbuster addtrade 2"), "§cItem has to be in your hand.");
        hold(new ItemStack(Material.DIAMOND, 3));
        assertPrinted(as(alex, "ghostbuster addtrade"), "§cPlease enter a price.");
        // Two words are refused like none, so exactly one price word is expected.
        assertPrinted(as(alex, "ghostbuster addtrade 2 3"), "§cPlease enter a price.");
        assertPrinted(as(alex, "ghostbuster addtrade x"), "§cThe price has to be an integer.");
        assertPrinted(as(alex, "ghostbuster addtrade 0"), "§cThe price must be at least 1");
        assertTrue(plugin.getGhostBusterWorks().getItems().isEmpty());

        assertPrinted(as(alex, "ghostbuster addtrade 2"), "[alex] §9Trade added.");
        // Adding the same three diamonds again at price 4 replaces the first trade: three adds of
        // two distinct items leave 2 trades, and slot 0 costs 4.
        as(alex, "ghostbuster addtrade 4");
        hold(new ItemStack(Material.STONE));
        as(alex, "ghostbuster addtrade 5");
        assertEquals(2, plugin.getGhostBusterWorks().getItems().size());
        assertEquals(4, plugin.getGhostBusterWorks().getItemInShopSlot(0).getPrice());
        // The stone trade in slot 1 gets a separator and the cost line, with %price% as 5 and
        // %soul% as the default soul title.
        assertEquals(Arrays.asList("§9----------------------", "§9Costs: §f5 §9§8Ghost soul§9s"),
                plugin.getGhostBusterWorks().getShopInventory().getItem(1).getItemMeta().getLore());

        // removetrade drops the trade of the held stone, and the remaining diamond trade is saved
        // again from index 0 with nothing at index 1.
        assertPrinted(as(alex, "ghostbuster removetrade"), "[alex] §9Trade removed.");
        assertEquals(1, plugin.getGhostBusterWorks().getItems().size());
        assertEquals(new ItemStack(Material.DIAMOND, 3), ghostBusterYml().getItemStack("shop-items.0.item"));
        assertNull(ghostBusterYml().get("shop-items.1"));
    }

    @Test
    public void theShopSellsForSoulsAndKeepsItsItems() {
        hold(new ItemStack(Material.DIAMOND, 3));
        as(alex, "ghostbuster addtrade 2");
        as(alex, "ghostbuster spawn");
        // This empties the hand after the trades are set, so the purchases below land in other
        // slots.
        alex.getInventory().setItem(0, null);
        alex.getInventory().addItem(Items.getSoulItem(plugin.getConfig()));
        Inventory shop = openShop();
        assertEquals("§8Ghostbuster", shop.getTitle());

        // The shop click is cancelled whether or not the purchase succeeds; here, 1 soul is less
        // than the price of 2.
        assertTrue(click(shop, 0));
        assertPrinted(printed(), "[alex] §cNot enough §8Ghost soul.");
        alex.getInventory().addItem(Items.getSoulItem(2, plugin.getConfig()));
        // firstEmpty gives -1 once no slot is free, which ends the filling with dirt.
        for (int slot = alex.getInventory().firstEmpty(); slot >= 0; slot = alex.getInventory().firstEmpty()) {
            alex.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        }
        // Even with 3 souls, a full inventory refuses the purchase.
        assertTrue(click(shop, 0));
        assertPrinted(printed(), "[alex] §cNot enough space in your inventory.");

        // Freeing slot 35 gives the bought diamonds somewhere to go, and they land there.
        alex.getInventory().setItem(35, null);
        assertTrue(click(shop, 0));
        assertEquals(new ItemStack(Material.DIAMOND, 3), alex.getInventory().getItem(35));
        assertTrue(alex.getInventory().containsAtLeast(Items.getSoulItem(plugin.getConfig()), 1));
        // 3 souls minus the price of 2 leaves exactly one.
        assertFalse(alex.getInventory().containsAtLeast(Items.getSoulItem(plugin.getConfig()), 2));
        // A click in alex's own inventory is cancelled as well.
        assertTrue(click(alex.getInventory(), 1));
        assertTrue(click(shop, 1));
        // Buying leaves the item in the shop, so a trade can be bought again.
        assertEquals(Material.DIAMOND, shop.getItem(0).getType());
    }

    @Test
    public void aRestartBringsBackTheGhostbustersAndTheTrades() throws Exception {
        ItemStack named = new ItemStack(Material.DIAMOND, 3);
        ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("§bShiny");
        meta.setLore(Arrays.asList("§7very", "§7shiny"));
        meta.addEnchant(Enchantment.DURABILITY, 2, true);
        // Name, lore and enchantment have to survive the round trip through GhostBuster.yml.
        named.setItemMeta(meta);
        hold(named);
        as(alex, "ghostbuster addtrade 7");
        as(alex, "ghostbuster spawn");
        restart();
        assertEquals(1, entities(Vindicator.class).size());
        assertEquals(64, entities(Vindicator.class).get(0).getLocation().getY(), 0);
        // The item comes back equal, meta included, together with its price of 7.
        assertEquals(named, plugin.getGhostBusterWorks().getItemInShopSlot(0).getItemStack());
        assertEquals(7, plugin.getGhostBusterWorks().getItemInShopSlot(0).getPrice());
        assertEquals("§bShiny", openShop().getItem(0).getItemMeta().getDisplayName());
    }

    @Test
    public void namesAndTextsReachTheGhostbustersAndTheShopAtOnce() {
        hold(new ItemStack(Material.DIAMOND));
        as(alex, "ghostbuster addtrade 2");
        as(alex, "ghostbuster spawn");
        // The shop is opened before the rename so that the test can see what happens to an open
        // view.
        Inventory before = openShop();
        as(alex, "ghostbuster set name &6Bob");
        assertEquals("§6Bob", entities(Vindicator.class).get(0).getCustomName());
        // Renaming closes the shop views that were open, leaving no viewers.
        assertTrue(before.getViewers().isEmpty());
        assertEquals("§6Bob", openShop().getTitle());
        as(alex, "items soul title &5Soul");
        as(alex, "ghostbuster set itemcostline &aPay %price% %soul%");
        assertEquals("§aPay 2 §5Soul", openShop().getItem(0).getItemMeta().getLore().get(1));
    }
}

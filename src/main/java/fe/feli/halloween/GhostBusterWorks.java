/*
 * Manages the stationary ghostbuster NPCs and their trade shop, and stores both in GhostBuster.yml
 * in the plugin data folder. Busters are saved under location.<id> and shop entries under
 * shop-items.<index>, each with an item and a price. Every method that changes data rereads the
 * file, edits it and writes it back. The items list and the shop Inventory keep one order: after
 * each shop change, saveShopItems renumbers the entries from zero and updateShopInventory rebuilds
 * the inventory, so a slot number is also a list index.
 */
package fe.feli.halloween;

import fe.feli.halloween.entitys.GhostBuster;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GhostBusterWorks {
    private Main plugin;
    private List<GhostBuster> ghostBusters;
    private List<ShopItem> items;
    private Inventory inv;


    /**
     * Shop items are read before updateShopInventory, because it sizes and fills the inventory
     * from the items list.
     */
    public GhostBusterWorks(Main plugin){
        this.plugin = plugin;
        ghostBusters = new ArrayList<>();
        loadShopItems();
        load();
        updateShopInventory();
    }

    public Inventory getShopInventory() {
        return inv;
    }

    /**
     * Picks the first numeric index not yet present under location, so with entries 0, 1 and 3 the
     * new buster gets id 2. It then records the full position and rotation and adds an in-memory
     * buster with that id.
     */
    public void createGhostBuster(Location loc){
        YamlConfiguration yml = getGhostBusterYML();
        int i = 0;
        while (yml.isSet("location." + i)){
            i++;
        }
        yml.set("location." + i + ".world", loc.getWorld().getName());
        yml.set("location." + i + ".x", loc.getX());
        yml.set("location." + i + ".y", loc.getY());
        yml.set("location." + i + ".z", loc.getZ());
        yml.set("location." + i + ".pitch", loc.getPitch());
        yml.set("location." + i + ".yaw", loc.getYaw());
        ghostBusters.add(new GhostBuster(i+"",loc,plugin.getConfig().getString("ghostbuster_name", "§8Ghostbuster")));

        saveGhostBusterYML(yml);
    }

    /**
     * The entity is removed only while it is still valid. Setting the YAML key to null deletes
     * that buster's whole entry, so load does not bring it back.
     */
    public void removeGhostBuster(GhostBuster b){
        if(b.getGhostBusterEntity().isValid())
            b.getGhostBusterEntity().remove();
        ghostBusters.remove(b);
        YamlConfiguration yml = getGhostBusterYML();
        yml.set("location." + b.getId() , null);
        saveGhostBusterYML(yml);
    }

    /**
     * Drops any entry whose stack isSimilar to the new one, a check that ignores stack size, then
     * appends the new one. Re-adding an item therefore replaces its price and moves it to the last
     * slot.
     */
    public void addGhostBusterShopItem(ItemStack item, int price){
        YamlConfiguration yml = getGhostBusterYML();

        List<ShopItem> tempItems = new ArrayList<>();
        for (ShopItem i : items){
            if(!i.getItemStack().isSimilar(item))
                tempItems.add(i);
        }
        tempItems.add(new ShopItem(item, price));
        items = tempItems;
        saveShopItems(yml);

        saveGhostBusterYML(yml);
        updateShopInventory();
    }

    public void updateShopInventory(){
        if(inv != null)
        for(HumanEntity e : new ArrayList<>(inv.getViewers())){
            e.closeInventory();
        }
        // enough rows of 9 slots to hold every shop item
        Inventory inv =  plugin.getServer().createInventory(null ,(((items.size() > 0 ? items.size():1) - 1)/ 9 + 1) * 9,plugin.getConfig().getString("ghostbuster_name", "§8Ghostbuster"));
        for (ShopItem i : items){
            // The price lore goes on a clone, not on the stack kept in items.
            ItemStack stack = i.getItemStack().clone();
            ItemMeta meta = stack.getItemMeta();
            List<String> lore;
            if(meta.hasLore()){
                lore = meta.getLore();
            }else{
                lore = new ArrayList<>();
            }
            lore.add("§9----------------------");
            // The cost line takes &-codes from the config and fills %price% and %soul% with the
            // price and the soul item's display name.
            lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("item_cost_line","§9Costs: §f%price% §9%soul%§9s"))
                    .replace("%price%", i.getPrice()+"")
                    .replace("%soul%", Items.getSoulItem(plugin.getConfig()).getItemMeta().getDisplayName()));
            meta.setLore(lore);
            stack.setItemMeta(meta);
            inv.addItem(stack);
        }
        this.inv = inv;
    }

    public void updateGhostBusterNames(){
        for(GhostBuster gB : ghostBusters){
            gB.setName(plugin.getConfig().getString("ghostbuster_name", "§8Ghostbuster"));
        }
    }

    /**
     * Removes the spawned entities but leaves GhostBuster.yml as it is, so load reads the same
     * busters again.
     */
    public void unload(){
        for(GhostBuster b : ghostBusters){
            if(b.getGhostBusterEntity().isValid())
                b.getGhostBusterEntity().remove();
        }
    }

    /**
     * Builds a fresh list from every key under location and then swaps it in; if the section is
     * absent, the current list is kept. Each key becomes the buster id that removeGhostBuster
     * later deletes.
     */
    public void load(){
        YamlConfiguration yml = getGhostBusterYML();
        if(!yml.isSet("location"))
            return;
        ConfigurationSection sec = yml.getConfigurationSection("location");
        List<GhostBuster> ghostBusters = new ArrayList<>();
        for (String key : sec.getKeys(false)) {
            World w = plugin.getServer().getWorld(sec.getString(key +".world"));
            Location loc = new Location(w, sec.getDouble(key +".x"),sec.getDouble(key +".y"), sec.getDouble(key +".z"),(float)sec.getDouble(key +".yaw"),(float)sec.getDouble(key +".pitch"));

            GhostBuster b = new GhostBuster(key, loc,plugin.getConfig().getString("ghostbuster_name", "§8Ghostbuster"));
            ghostBusters.add(b);
        }

        this.ghostBusters = ghostBusters;
    }

    public GhostBuster getGhostBuster(Entity e){
        for(GhostBuster b : ghostBusters){
            if(b.getGhostBusterEntity().equals(e))
                return b;
        }
        return null;
    }

    public void removeGhostBusterRecipe(ItemStack item){
        YamlConfiguration yml = getGhostBusterYML();

        List<ShopItem> tempItems = new ArrayList<>();
        for (ShopItem i : items){
            if(!i.getItemStack().isSimilar(item))
                tempItems.add(i);
        }
        items = tempItems;
        saveShopItems(yml);

        saveGhostBusterYML(yml);
        updateShopInventory();
    }

    /**
     * Returns null for a slot past the end of items, such as an empty slot in the last row.
     */
    public ShopItem getItemInShopSlot(int slot){
        if (slot >= items.size())
            return null;
        return items.get(slot);
    }

    /**
     * Each child of shop-items yields one ShopItem from its item and price; a missing section
     * leaves the shop empty.
     */
    private void loadShopItems(){
        YamlConfiguration yml = getGhostBusterYML();

        List<ShopItem> shopItems = new ArrayList<>();
        if(yml.isSet("shop-items")) {
            ConfigurationSection configurationSection = yml.getConfigurationSection("shop-items");
            for (String key : configurationSection.getKeys(false)) {
                ItemStack itemStack = configurationSection.getItemStack(key + ".item");
                int price = configurationSection.getInt(key + ".price");
                ShopItem shopItem = new ShopItem(itemStack, price);
                shopItems.add(shopItem);
            }
        }
        items = shopItems;
    }

    private void saveShopItems(YamlConfiguration yml){
        // drop stale entries left over from a longer item list
        yml.set("shop-items", null);
        // Indexes are rewritten from zero in list order, so the saved order matches the slot
        // order.
        for (int i = 0; i < items.size(); i++) {
            yml.set("shop-items."+ i +".price", items.get(i).getPrice());
            yml.set("shop-items."+ i +".item", items.get(i).getItemStack());
        }
    }

    /**
     * Creates an empty file on first use. On an IOException the stack trace is printed and null is
     * returned.
     */
    private YamlConfiguration getGhostBusterYML() {
        File f = new File(plugin.getDataFolder() + File.separator + "GhostBuster.yml");
        try {
            if (!f.exists())
                f.createNewFile();
            return YamlConfiguration.loadConfiguration(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveGhostBusterYML(YamlConfiguration yml) {

        File f = new File(plugin.getDataFolder() + File.separator + "GhostBuster.yml");
        try {
            if(!f.exists()) {
                f.createNewFile();
            }
            yml.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<ShopItem> getItems() {
        return items;
    }
}

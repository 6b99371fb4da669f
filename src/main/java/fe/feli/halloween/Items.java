/*
 * Builds the soul item, whose display name also names the currency in the ghostbuster shop's cost
 * line. Its title and lore come from config, with built-in defaults.
 */
package fe.feli.halloween;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
    public static ItemStack getSoulItem(FileConfiguration yml){return getSoulItem(1, yml);}

    public static ItemStack getSoulItem(int amount, FileConfiguration yml){
        ItemStack item = new ItemStack(Material.PHANTOM_MEMBRANE, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(yml.getString("items.soul.title", "§8Ghost soul"));
        // An enchantment hidden by HIDE_ENCHANTS gives the item a glint without showing the
        // enchantment.
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

        List<String> strList = new ArrayList<>();
        if(yml.isSet("items.soul.description")) {
            // Configured lines get & colour codes translated, and %ghostbuster% is replaced by the
            // current buster name.
            for (String str : yml.getStringList("items.soul.description")) {
                strList.add(ChatColor.translateAlternateColorCodes('&',str)
                        .replace("%ghostbuster%",yml.getString("ghostbuster_name", "§8Ghostbuster")));
            }
        } else {
            strList.add("§fThis Item can be");
            strList.add("§ftraded with a");
            strList.add("§f" + yml.getString("ghostbuster_name", "§8Ghostbuster") + "§f.");
        }
        meta.setLore(strList);

        // A fixed localized name that stays the same whatever title is configured.
        meta.setLocalizedName("halloweenghost_item_soul");
        item.setItemMeta(meta);
        return item;
    }
}

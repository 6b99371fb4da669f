// Stand-in for the Minecraft server's API: an item's name, lore, enchantments, flags and localized name.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = new LinkedHashSet<>();
    private String localizedName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasLore() {
        return lore != null;
    }

    /** A copy of the lines. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * This stub accepts any level and always returns true; Bukkit, with ignoreLevelRestriction
     * false, refuses levels outside the enchantment's range and returns whether the meta changed.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) {
            flags.add(flag);
        }
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    /** What is set, by name, as a configuration file keeps it; two metas are equal when these are. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        putIfSet(map, "display-name", displayName);
        putIfSet(map, "lore", lore);
        Map<String, Integer> enchantNames = new LinkedHashMap<>();
        enchants.forEach((enchantment, level) -> enchantNames.put(enchantment.name(), level));
        putIfSet(map, "enchants", enchantNames.isEmpty() ? null : enchantNames);
        List<String> flagNames = new ArrayList<>();
        flags.forEach(flag -> flagNames.add(flag.name()));
        putIfSet(map, "flags", flagNames.isEmpty() ? null : flagNames);
        putIfSet(map, "localized-name", localizedName);
        return map;
    }

    protected static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /** Sets what serialize wrote. */
    @SuppressWarnings("unchecked")
    public void deserialize(Map<?, ?> map) {
        displayName = (String) map.get("display-name");
        setLore((List<String>) map.get("lore"));
        if (map.containsKey("enchants")) {
            ((Map<String, Integer>) map.get("enchants")).forEach((name, level) -> enchants.put(Enchantment.valueOf(name), level));
        }
        if (map.containsKey("flags")) {
            ((List<String>) map.get("flags")).forEach(name -> flags.add(ItemFlag.valueOf(name)));
        }
        localizedName = (String) map.get("localized-name");
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on serialize, so a subclass field that serialize leaves out, such as
        // SkullMeta's profile, never makes two metas differ, unlike Bukkit.
        return o != null && o.getClass() == getClass() && serialize().equals(((ItemMeta) o).serialize());
    }

    @Override
    public int hashCode() {
        return serialize().hashCode();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = getLore();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = new LinkedHashSet<>(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

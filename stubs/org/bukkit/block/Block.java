// Stand-in for the Minecraft server's API: a block of a world, AIR unless set.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Material;

public class Block {
    private final Map<String, Material> types;
    private final String key;

    public Block(Map<String, Material> types, String key) {
        this.types = types;
        this.key = key;
    }

    public Material getType() {
        return types.getOrDefault(key, Material.AIR);
    }

    public void setType(Material type) {
        types.put(key, type);
    }
}

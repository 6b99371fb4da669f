// Stand-in for the Minecraft server's API: the meta of leather armour, which has a colour.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        putIfSet(map, "color", color == null ? null : color.asRGB());
        return map;
    }

    @Override
    public void deserialize(Map<?, ?> map) {
        super.deserialize(map);
        color = map.containsKey("color") ? Color.fromRGB((Integer) map.get("color")) : null;
    }
}

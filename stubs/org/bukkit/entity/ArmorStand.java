// Stand-in for the Minecraft server's API: an armour stand with its helmet, chestplate and head pose.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * An armour stand in this stub only stores its helmet, chestplate, head pose and visibility, and
 * its eye is a fixed 1.7 above its feet.
 */
public class ArmorStand extends CraftEntity {
    private ItemStack helmet;
    private ItemStack chestplate;
    private EulerAngle headPose = EulerAngle.ZERO;
    private boolean visible = true;

    public ArmorStand(Location loc) {
        super(loc, EntityType.ARMOR_STAND);
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.7, 0);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public EulerAngle getHeadPose() {
        return headPose;
    }

    public void setHeadPose(EulerAngle headPose) {
        this.headPose = headPose;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

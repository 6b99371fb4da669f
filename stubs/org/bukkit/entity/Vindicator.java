// Stand-in for the Minecraft server's API: a vindicator; the stand-in has no AI, damage or despawning, so its flags change nothing.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;

public class Vindicator extends CraftEntity {

    public Vindicator(Location loc) {
        super(loc, EntityType.VINDICATOR);
    }

    public void setCanPickupItems(boolean canPickup) {
    }

    public void setAI(boolean ai) {
    }

    public void setRemoveWhenFarAway(boolean remove) {
    }

    public void setCustomNameVisible(boolean visible) {
    }

    public void setInvulnerable(boolean invulnerable) {
    }
}

/*
 * Spawns a named vindicator at a given spot that stays put, and wraps it together with the id and
 * spawn location it was created with. The mob is spawned in the constructor, so each instance adds
 * one new entity to the world. setName later renames that same entity.
 */
package fe.feli.halloween.entitys;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Vindicator;

public class GhostBuster {
    private Location loc;
    private Entity entity;
    private String id;
    
    public GhostBuster(String id, Location loc, String name) {
        this.id = id;
        this.loc = loc;
        Vindicator vindicator = (Vindicator)loc.getWorld().spawnEntity(loc, EntityType.VINDICATOR);
        vindicator.setCanPickupItems(false);
        // AI and gravity are off so it stays where placed. It is also invulnerable, silent, picks
        // up no items and is not removed when players move far away.
        vindicator.setAI(false);
        vindicator.setGravity(false);
        vindicator.setRemoveWhenFarAway(false);
        vindicator.setSilent(true);
        vindicator.setCustomName(name);
        vindicator.setCustomNameVisible(true);
        vindicator.setInvulnerable(true);
        this.entity = vindicator;
    }
    
    public void setName(String newName) {
        entity.setCustomName(newName);
    }
    
    public String getId() {
        return id;
    }

    public Location getLocation() {
        return loc;
    }

    public Entity getGhostBusterEntity() {
        return entity;
    }
}

/*
 * Protects the armor stands that make up Halloween ghosts and removes ghosts when a player reaches
 * them. Each handler looks the stand up in the plugin's ghost registry and ignores stands it does
 * not know. It then cancels the vanilla interaction so the stand is neither broken nor stripped.
 * Player interactions call remove(true). A player quitting calls remove(false) on every ghost tied
 * to that player.
 */
package fe.feli.halloween.Listener;

import fe.feli.halloween.Main;
import fe.feli.halloween.entitys.HalloweenGhost;

import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class HalloweenGhostListener implements Listener {

    private Main plugin;

    public HalloweenGhostListener(Main plugin){
        this.plugin = plugin;
    }

    /**
     * LOWEST priority makes this handler run first, so later listeners already see the event
     * cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void playerInteractAtEntityEvent(PlayerInteractAtEntityEvent e){
        if(!(e.getRightClicked() instanceof ArmorStand))return;
        HalloweenGhost g = plugin.getHalloweenGhostWorks().getHalloweenGhost((ArmorStand) e.getRightClicked());
        if(g == null)return;
        e.setCancelled(true);
        g.remove(true);
    }

    @EventHandler
    public void playerDisconnectEvent(PlayerQuitEvent e){
        List<HalloweenGhost> ghosts = plugin.getHalloweenGhostWorks().getHalloweenGhosts(e.getPlayer());
        // A null list means the player has no ghosts.
        if(ghosts == null)return;
        for(HalloweenGhost g : ghosts){
            g.remove(false);
        }
    }

    @EventHandler
    public void entityDamageEvent(EntityDamageByEntityEvent e){
        if(!(e.getEntity() instanceof ArmorStand))return;
        ArmorStand stand = (ArmorStand) e.getEntity();
        HalloweenGhost g = plugin.getHalloweenGhostWorks().getHalloweenGhost(stand);
        if(g == null)return;
        // Damage is cancelled for any damager, so mobs or projectiles cannot destroy a ghost. Only
        // a player hit removes it.
        e.setCancelled(true);
        if(!(e.getDamager() instanceof Player))return;
        g.remove(true);
    }

    @EventHandler
    public void playerArmorStandManipulateEvent(PlayerArmorStandManipulateEvent e){
        HalloweenGhost g = plugin.getHalloweenGhostWorks().getHalloweenGhost(e.getRightClicked());
        if(g == null)return;
        // Cancelling stops the player from taking or swapping the stand's equipment.
        e.setCancelled(true);
        g.remove(true);
    }
}

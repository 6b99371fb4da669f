/*
 * Spawns and ticks wandering ghosts for each online player while the feature is enabled, with all
 * tuning read from the plugin config. enableTask schedules randomGhostsRun every server tick. Each
 * run updates every ghost, drops finished ones and, below the per-player cap, rolls a chance to
 * spawn a new one. Ghosts live only in the per-player map, so disableTask removes them and clears
 * the map before cancelling the task.
 */
package fe.feli.halloween;

import fe.feli.halloween.entitys.HalloweenGhost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class HalloweenGhostWorks {
    private HashMap<Player, List<HalloweenGhost>> ghosts;
    private Main plugin;
    private boolean isEnabled;
    private int taskID;
    private Random rand;

    public HalloweenGhostWorks(Main plugin){
        this.plugin = plugin;
        ghosts = new HashMap<>();

        // The task starts only when the saved flag is on.
        isEnabled = plugin.getConfig().getBoolean("isEnabled");
        if(isEnabled)
            enableTask();
    }

    public void enableTask(){
        rand = new Random();
        // With a delay and a period of one tick, randomGhostsRun runs on the main server thread
        // every tick.
        taskID = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                randomGhostsRun();
            }
        }, 1L, 1L);
        plugin.getLogger().log(Level.INFO, "Started spawning random Ghosts.");
    }

    public void disableTask(){
        for(List<HalloweenGhost> playerGhosts : ghosts.values()){
            for(HalloweenGhost g : playerGhosts){
                g.remove(false);
            }
        }
        ghosts = new HashMap<>();
        plugin.getServer().getScheduler().cancelTask(taskID);
        plugin.getLogger().log(Level.INFO, "Stopped spawning random Ghosts.");
    }

    public void randomGhostsRun(){
        for(Player p : Bukkit.getServer().getOnlinePlayers()){
            boolean canAddGhost = true;
            if(ghosts.containsKey(p)){
                List<HalloweenGhost> gLi = new ArrayList<>();
                // Ghosts whose update() returns true are dropped; those that return false are
                // kept.
                for(HalloweenGhost g : ghosts.get(p)){
                    if(!g.update())
                        gLi.add(g);
                }
                if(gLi.isEmpty()){
                    ghosts.remove(p);
                }else{
                    ghosts.put(p,gLi);
                }
                // The cap counts the ghosts still alive after this tick. With the default cap of
                // 1, a player gets no new ghost until the current one ends.
                if(gLi.size() >= getMaxGhostsPerUser())
                    canAddGhost = false;
            }

            if(canAddGhost)
            if(rand.nextInt(getSpawnRate()) == 0){
                addGhost(p);
            }
        }
    }

    public void addGhost(Player p){
        List<HalloweenGhost> gLi;
        if(ghosts.containsKey(p)){
            gLi = ghosts.get(p);
        }else{
            gLi = new ArrayList<>();
        }
        HalloweenGhost g = new HalloweenGhost(plugin,p, PumpkinHeads.values()[rand.nextInt(PumpkinHeads.values().length)]);
        gLi.add(g);
        ghosts.put(p,gLi);
    }

    public HalloweenGhost getHalloweenGhost(ArmorStand a){
        for(List<HalloweenGhost> gLi : ghosts.values()){
            for(HalloweenGhost g : gLi){
                if(a.equals(g.getArmorStand()))
                    return g;
            }
        }
        return null;
    }

    /**
     * Returns the live list from the map, or null when the player has no ghosts.
     */
    public List<HalloweenGhost> getHalloweenGhosts(Player p){
        if(ghosts.containsKey(p))
            return ghosts.get(p);
        return null ;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        // The task is started or stopped only on a real change, so repeated calls never schedule
        // it twice. The flag is saved to config either way.
        if(enabled != isEnabled){
            if(enabled)
                enableTask();
            else
                disableTask();
        }
        isEnabled = enabled;
        plugin.getConfig().set("isEnabled", enabled);
        plugin.saveConfig();
    }

    /**
     * Rates are read from config on every call, so a setter takes effect on the next tick.
     */
    public int getScreamRate() {
        return plugin.getConfig().getInt("screamRate", 30);
    }

    public void setScreamRate(int screamRate) {
        plugin.getConfig().set("screamRate", screamRate);
        plugin.saveConfig();
    }

    public int getSpawnRate() {
        return plugin.getConfig().getInt("spawnRate", 1);
    }

    public void setSpawnRate(int spawnRate) {
        plugin.getConfig().set("spawnRate", spawnRate);
        plugin.saveConfig();
    }

    public int getDropRate() {
        return plugin.getConfig().getInt("dropRate", 0);
    }

    public void setDropRate(int dropRate) {
        plugin.getConfig().set("dropRate", dropRate);
        plugin.saveConfig();
    }

    public int getMaxGhostsPerUser() {
        return plugin.getConfig().getInt("maxGhostsPerUser", 1);
    }

    public void setMaxGhostsPerUser(int maxGhostsPerUser) {
        plugin.getConfig().set("maxGhostsPerUser", maxGhostsPerUser);
        plugin.saveConfig();
    }
}

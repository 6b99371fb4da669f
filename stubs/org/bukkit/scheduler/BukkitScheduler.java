// Stand-in for the Minecraft server's API: runs repeating tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private final Map<Integer, long[]> nextAndPeriod = new LinkedHashMap<>();
    private int lastId;
    private long currentTick;

    /** Runs the task delay ticks from now, then every period ticks; returns its id. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, task);
        nextAndPeriod.put(lastId, new long[] {currentTick + delay, period});
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
        nextAndPeriod.remove(taskId);
    }

    public void tick() {
        currentTick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            long[] timing = nextAndPeriod.get(id);
            if (timing != null && timing[0] <= currentTick) {
                timing[0] += timing[1];
                tasks.get(id).run();
            }
        }
    }
}

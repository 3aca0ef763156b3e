// Stand-in for Bukkit's scheduler: delayed tasks run when the host performs the ticks they fall due on.
package org.bukkit.scheduler;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Plugin is ignored here; Bukkit rejects a null plugin.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new AbstractMap.SimpleEntry<>(currentTick + delay, task));
    }

    public void performTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
                if (task.getKey() <= currentTick) {
                    tasks.remove(task);
                    task.getValue().run();
                }
            }
        }
    }
}

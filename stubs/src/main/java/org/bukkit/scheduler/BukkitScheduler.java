// Stands in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;

    /**
     * The plugin argument is ignored here, unlike Bukkit, which rejects a null or disabled plugin.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, tick + delay, period);
        tasks.add(task);
        return task;
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        return runTaskTimer(plugin, runnable, delay, 0);
    }

    // A task without a period runs once.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, tick++) {
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.due == tick) {
                    task.runnable.run();
                    task.due += task.period;
                    task.cancelled |= task.period == 0;
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}

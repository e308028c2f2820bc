// Stand-in for the Bukkit API: only what the plug-ins call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        Runnable run;
        long due, period;
    }

    public long now;
    private final List<Task> tasks = new ArrayList<>();

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable run, long delay) {
        schedule(run, delay, 0);
    }

    void schedule(Runnable run, long delay, long period) {
        Task task = new Task();
        task.run = run;
        task.due = now + delay;
        task.period = period;
        tasks.add(task);
    }

    void cancel(Runnable run) {
        tasks.removeIf(task -> task.run == run);
    }

    /**
     * Time moves only through advance; each tick runs due tasks in scheduling order, not on server
     * ticks as in Bukkit.
     */
    public void advance(long ticks) {
        for (; ticks > 0; ticks--) {
            now++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= now && tasks.contains(task)) {
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                    task.run.run();
                }
            }
        }
    }
}

// Stand-in for Bukkit's scheduler: timers counted in ticks, run by tick() on the server's thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
  private long currentTick;
  private int lastId;
  
  public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
    BukkitTask handle = new BukkitTask(++lastId, plugin, task, currentTick + delay, period);
    tasks.add(handle);
    return handle;
  }
  
  public void cancelTask(int taskId) {
    tasks.removeIf(task -> task.id == taskId);
  }
  
  public void cancelTasks(JavaPlugin plugin) {
    tasks.removeIf(task -> task.owner == plugin);
  }
  
  public void tick() {
    currentTick++;
    // Runs over a copy, since a task's command may add or cancel timers; cancelled ones are skipped.
    for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
      if (task.nextRun <= currentTick && tasks.contains(task)) {
        task.nextRun += task.period;
        task.task.run();
      }
    }
  }
}

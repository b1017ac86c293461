// Stand-in for Bukkit's BukkitTask: one timer of the scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's BukkitTask, this stub has no cancel method.
 */
public class BukkitTask {
  final int id;
  final JavaPlugin owner;
  final Runnable task;
  final long period;
  long nextRun;
  
  BukkitTask(int id, JavaPlugin owner, Runnable task, long nextRun, long period) {
    this.id = id;
    this.owner = owner;
    this.task = task;
    this.nextRun = nextRun;
    this.period = period;
  }
  
  public int getTaskId() {
    return id;
  }
}

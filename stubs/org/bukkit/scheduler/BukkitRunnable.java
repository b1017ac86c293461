// Stand-in for Bukkit's BukkitRunnable: a task the scheduler can run.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}

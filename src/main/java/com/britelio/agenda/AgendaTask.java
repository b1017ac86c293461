/*
 * Wraps one console command in a repeating Bukkit timer, saved as "interval command" text. Both
 * constructors schedule it at once through open, keeping the handle that close cancels.
 */
package com.britelio.agenda;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public final class AgendaTask extends BukkitRunnable {
  
  private Agenda plugin;
  private int interval;
  private String command;
  
  private BukkitTask handle;
  
  public AgendaTask(Agenda plugin, int interval, String command) {
    this.interval = interval;
    this.command = command;
    open(plugin);
  }
  
  public AgendaTask(Agenda plugin, String entry) {
    this.plugin = plugin;
    fromString(entry);
    open(plugin);
  }
  
  public void open(Agenda plugin) {
    this.plugin = plugin;
    // The interval is in seconds and the scheduler counts 20 ticks per second, so 60 gives 1200
    // ticks before the first run and between runs.
    this.handle = this.plugin.getServer().getScheduler().runTaskTimer(this.plugin, this, interval * 20, interval * 20);
  }
  
  public void close() {
    plugin.getServer().getScheduler().cancelTask(this.handle.getTaskId());
  }
  
  public int getInterval() {
    return interval;
  }
  
  public void setInterval(int interval) {
    this.interval = interval;
  }
  
  public String getCommand() {
    return command;
  }
  
  public void setCommand(String command) {
    this.command = command;
  }
  
  public String toString() {
    return interval + " " + command;
  }
  
  public void fromString(String entry) {
    // Splitting at the first space keeps spaces inside the command, so "60 say hi there" gives 60
    // and "say hi there".
    int space_pos = entry.indexOf(" ");
    interval = Integer.parseInt(entry.substring(0, space_pos));
    command = entry.substring(space_pos + 1);
  }
  
  public void run() {
    plugin.getLogger().info("Executing crontab: " + toString());
    // Dispatched as the console, so the command runs with console permissions.
    plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);     
  }
}

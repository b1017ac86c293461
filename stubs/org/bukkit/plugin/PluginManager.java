// Stand-in for Bukkit's PluginManager: turns the plug-in on and off.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  public void enablePlugin(JavaPlugin plugin) {
    plugin.onEnable();
  }
  
  public void disablePlugin(JavaPlugin plugin) {
    // A real server stops a disabled plug-in's timers, so a reload doesn't run them twice.
    plugin.getServer().getScheduler().cancelTasks(plugin);
    plugin.onDisable();
  }
}

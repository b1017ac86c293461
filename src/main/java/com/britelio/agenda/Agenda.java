/*
 * Holds the plugin's shared state, meaning the scheduled tasks and the announcement texts, which
 * the command executor edits directly. It keeps both in step with the config file: it loads them
 * on enable, saves them on disable, and is called to save after each change.
 */
package com.britelio.agenda;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public final class Agenda extends JavaPlugin {
  /**
   * Each entry is already scheduled when added, and list order gives the 1-based numbering that
   * users see in task-list and task-delete.
   */
  ArrayList<AgendaTask> tasks = new ArrayList<AgendaTask>();
  List<String> announcements;
  AgendaCommandExecutor executor;
  
  public void onEnable() {
    executor = new AgendaCommandExecutor(this);
    
    getCommand("agenda").setExecutor(executor);
    getCommand("agenda-reload").setExecutor(executor);
    getCommand("task-add").setExecutor(executor);
    getCommand("task-delete").setExecutor(executor);
    getCommand("task-list").setExecutor(executor);
    getCommand("announce").setExecutor(executor);
    getCommand("announce-add").setExecutor(executor);
    getCommand("announce-delete").setExecutor(executor);
    getCommand("announce-list").setExecutor(executor);
    
    configLoad();
  }
  
  public void onDisable() {
    configSave();
  }
  
  public void configLoad() {
    saveDefaultConfig();
    
    // Clearing first keeps entries from being duplicated when load runs again, as it does on
    // agenda-reload.
    tasks.clear();
    List<String> config_tasks = getConfig().getStringList("tasks");
    for (int i = 0; i < config_tasks.size(); i++) {
      tasks.add(new AgendaTask(this, config_tasks.get(i)));
    }
    announcements = getConfig().getStringList("announcements");
  }
  
  public void configSave() {
    List<String> config_tasks = new ArrayList<String>();
    for (int i = 0; i < tasks.size(); i++) {
      config_tasks.add(tasks.get(i).toString());
    }
    getConfig().set("tasks", config_tasks);
    getConfig().set("announcements", announcements);
    
    saveConfig();
  }
}

/*
 * Routes all nine of the plugin's commands to one handler that branches on the command name,
 * ignoring case. Each branch reads or edits the task and announcement lists held on the plugin.
 * Each edit is followed by configSave so the file matches memory. Returning false for missing
 * arguments or an unknown name lets Bukkit show the command's usage text.
 */
package com.britelio.agenda;

import java.util.Random;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class AgendaCommandExecutor implements CommandExecutor {

  private Agenda plugin;
  private Random random;
  
  public AgendaCommandExecutor(Agenda plugin) {
    this.plugin = plugin;
    this.random = new Random();
  }
 
  /**
   * Sends the text to every online player with a Minecraft formatting code that differs from the
   * one used on replies.
   */
  public void cast(String message) {
    plugin.getServer().broadcastMessage("§b" + message);
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    // help
    
    if (cmd.getName().equalsIgnoreCase("agenda")) {
      sender.sendMessage("§a" + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
      sender.sendMessage(plugin.getDescription().getDescription());
      sender.sendMessage("§a/agenda§r shows this info");
      sender.sendMessage("§a/agenda-reload§r reloads the plugin");
      sender.sendMessage("§a/task-add <interval> <task>§r adds a crontab");
      sender.sendMessage("§a/task-delete <task>§r deletes a crontab");
      sender.sendMessage("§a/task-list§r lists all crontabs");
      sender.sendMessage("§a/announce§r announces a random announcement");
      sender.sendMessage("§a/announce-add <announcement>§r adds a announcement");
      sender.sendMessage("§a/announce-delete <announcement>§r deletes a announcement");
      sender.sendMessage("§a/announce-list§r lists all announcements");

      return true;
    }
    
    // plugin
    
    if (cmd.getName().equalsIgnoreCase("agenda-reload")) {
      // Disabling runs onDisable, which saves the config, and enabling runs onEnable, which
      // rebuilds the task list from it, so the current state is written before it is read back.
      plugin.getServer().getPluginManager().disablePlugin(plugin);
      plugin.getServer().getPluginManager().enablePlugin(plugin);
      
      sender.sendMessage("§aSuccesfully reloaded Agenda");
      
      return true;
    }
    
    // tasks
    
    if (cmd.getName().equalsIgnoreCase("task-add")) {
      if (args.length >= 2) {
        int interval = Integer.parseInt(args[0]);
        
        // Everything after the interval is rejoined with single spaces, so "/task-add 300 say
        // hello world" gives interval 300 and command "say hello world".
        String command = args[1];
        for (int i = 2; i < args.length; i++)
          command += " " + args[i];
        
        plugin.tasks.add(new AgendaTask(plugin, interval, command));
        plugin.configSave();
        
        sender.sendMessage("§aSuccesfully created task");
      } else return false;
      
      return true;
    }
    
    if (cmd.getName().equalsIgnoreCase("task-delete")) {
      if (args.length >= 1) {
        // Users give the 1-based number shown by task-list, so "/task-delete 2" maps to index 1.
        int index = Integer.parseInt(args[0]) - 1;
        
        if (index >= 0 && index < plugin.tasks.size()) {
          // The timer is cancelled before removal, since once the task is dropped from the list it
          // can no longer be reached to stop it.
          plugin.tasks.get(index).close();
          plugin.tasks.remove(index);
          
          sender.sendMessage("§aSuccesfully deleted task");
        } else  sender.sendMessage("§aIndex out of bounds");
        
        // Runs even when the index was out of range, rewriting the file unchanged.
        plugin.configSave();
      } else return false;
      
      return true;
    }
    
    if (cmd.getName().equalsIgnoreCase("task-list")) {
      sender.sendMessage("§aCurrently " + plugin.tasks.size() + " active task(s)§r");
      
      for (int i = 0; i < plugin.tasks.size(); i++)
        sender.sendMessage((i + 1) + ". " + plugin.tasks.get(i).toString());
      
      return true;
    }
    
    // announcements
    
    if (cmd.getName().equalsIgnoreCase("announce")) {
      if (plugin.announcements.size() > 0) {
        // nextInt picks uniformly from 0 to size-1, and the size check above is needed because
        // nextInt rejects a bound of zero.
        int index = random.nextInt(plugin.announcements.size());
        cast(plugin.announcements.get(index));
      } else cast("Nothing to announce...");
      
      return true;
    }
    
    if (cmd.getName().equalsIgnoreCase("announce-add")) {
      if (args.length >= 1) {
        String announcement = args[0];
        
        for (int i = 1; i < args.length; i++)
          announcement += " " + args[i];
        
        plugin.announcements.add(announcement);
        plugin.configSave();
        
        sender.sendMessage("§aSuccesfully created announcement");
      } else return false;
      
      return true;
    }
    
    if (cmd.getName().equalsIgnoreCase("announce-delete")) {
      if (args.length >= 1) {
        // Uses the same 1-based numbering as announce-list, and needs no cancelling because
        // announcements only go out when /announce is run.
        int index = Integer.parseInt(args[0]) - 1;
        
        if (index >= 0 && index < plugin.announcements.size()) {
          plugin.announcements.remove(index);
          sender.sendMessage("§aSuccesfully deleted announcement");
        } else  sender.sendMessage("§aIndex out of bounds");
        
        plugin.configSave();
      } else return false;
      
      return true;
    }
    
    if (cmd.getName().equalsIgnoreCase("announce-list")) {
      sender.sendMessage("§aCurrently " + plugin.announcements.size() + " announcement(s)§r");
      
      for (int i = 0; i < plugin.announcements.size(); i++)
        sender.sendMessage((i + 1) + ". " + plugin.announcements.get(i));
      
      return true;
    }
    
    return false; 
  }
}

/*
 * Stand-in for a Bukkit server, which can't be had here: it loads the one plug-in that plugin.yml on
 * the class path names, runs its commands and timers, and its main() is the start.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
  private final Path pluginsFolder;
  private final CommandSender console;
  private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final PluginManager pluginManager = new PluginManager();
  
  public Server(Path pluginsFolder, CommandSender console) {
    this.pluginsFolder = pluginsFolder;
    this.console = console;
  }
  
  public static void main(String[] args) throws Exception {
    Server server = new Server(Path.of("plugins"), System.out::println);
    JavaPlugin plugin = server.load();
    BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
    new Thread(() -> {
      new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
      lines.add("stop");
    }).start();
    // Console commands run between ticks, on this thread, as on a real server's main thread.
    for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); ) {
      if (line == null) server.scheduler.tick();
      else server.dispatchCommand(server.console, line);
    }
    server.pluginManager.disablePlugin(plugin);
    System.exit(0);
  }
  
  // Reads plugin.yml as a real server does from the plug-in's jar, then enables the plug-in.
  public JavaPlugin load() throws ReflectiveOperationException {
    PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    description.getCommands().forEach((name, settings) ->
      commands.put(name, new PluginCommand(name, settings == null ? null : settings.get("usage"))));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(this, description, pluginsFolder.resolve(description.getName()));
    pluginManager.enablePlugin(plugin);
    return plugin;
  }
  
  public void broadcastMessage(String message) {
    console.sendMessage(message);
  }
  
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    PluginCommand command = commands.get(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command");
      return false;
    }
    return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
  
  public PluginCommand getPluginCommand(String name) {
    return commands.get(name);
  }
  
  public CommandSender getConsoleSender() {
    return console;
  }
  
  public PluginManager getPluginManager() {
    return pluginManager;
  }
  
  public BukkitScheduler getScheduler() {
    return scheduler;
  }
}

// Stand-in for Bukkit's JavaPlugin: the plug-in's server, description, commands and config file.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
  private Server server;
  private PluginDescriptionFile description;
  private Path configFile;
  private FileConfiguration config;
  
  // The server calls this once, before onEnable; the config lives in plugins/<name>/.
  public final void init(Server server, PluginDescriptionFile description, Path dataFolder) {
    this.server = server;
    this.description = description;
    this.configFile = dataFolder.resolve("config.yml");
  }
  
  public void onEnable() {
  }
  
  public void onDisable() {
  }
  
  public Server getServer() {
    return server;
  }
  
  public PluginDescriptionFile getDescription() {
    return description;
  }
  
  public Logger getLogger() {
    return Logger.getLogger(description.getName());
  }
  
  public PluginCommand getCommand(String name) {
    return server.getPluginCommand(name);
  }
  
  public void saveDefaultConfig() {
    if (Files.exists(configFile)) return;
    try {
      Files.createDirectories(configFile.getParent());
      Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  
  public FileConfiguration getConfig() {
    // Bukkit gives an empty config with the jar's defaults when config.yml is missing, but this
    // stub throws UncheckedIOException then and applies no defaults.
    if (config == null) config = new FileConfiguration(configFile);
    return config;
  }
  
  public void saveConfig() {
    getConfig().save(configFile);
  }
}

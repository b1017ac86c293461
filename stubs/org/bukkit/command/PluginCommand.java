// Stand-in for Bukkit's PluginCommand: hands a command line to the plug-in's executor.
package org.bukkit.command;

public class PluginCommand extends Command {
  private final String usage;
  private CommandExecutor executor;
  
  public PluginCommand(String name, String usage) {
    super(name);
    this.usage = usage;
  }
  
  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }
  
  public boolean execute(CommandSender sender, String label, String[] args) {
    try {
      if (!executor.onCommand(sender, this, label, args))
        sender.sendMessage(usage.replace("<command>", label));
    } catch (RuntimeException e) {
      // As on a real server, a failing command is answered and the server goes on.
      sender.sendMessage("An internal error occurred while attempting to perform this command");
    }
    return true;
  }
}

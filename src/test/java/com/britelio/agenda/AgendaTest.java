/*
 * Drives the Agenda plug-in end to end by typing console command lines into the stub Server and
 * comparing the exact replies, colour codes included. Before each test, start() builds a new
 * server on that test's temporary plugins folder and enables the plug-in, so config.yml is read
 * and written there. run() clears the shared console list, dispatches each line in order and
 * returns that same list, so a result holds only until the next call. Timers advance only when
 * ticks() steps the scheduler, which keeps timing checks exact.
 */
package com.britelio.agenda;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server on a fresh plugins folder; the console records every reply
// and broadcast.
class AgendaTest {
  @TempDir Path plugins;
  List<String> console = new ArrayList<String>();
  Server server;
  JavaPlugin plugin;
  
  @BeforeEach
  void start() throws Exception {
    // The list's add method serves as the console sender, so command replies and broadcasts both
    // land in it, in order.
    server = new Server(plugins, console::add);
    plugin = server.load();
  }
  
  List<String> run(String... lines) {
    console.clear();
    for (String line : lines)
      server.dispatchCommand(server.getConsoleSender(), line);
    return console;
  }
  
  void ticks(int count) {
    for (int i = 0; i < count; i++)
      server.getScheduler().tick();
  }
  
  String announcementCount() {
    return run("announce-list").get(0);
  }
  
  @Test
  void helpNamesPluginAndVersion() {
    List<String> help = run("agenda");
    assertEquals("§aAgenda v1.0.0", help.get(0));
    assertEquals(11, help.size());
  }
  
  @Test
  void addedTaskIsListed() {
    assertEquals(List.of("§aSuccesfully created task", "§aCurrently 1 active task(s)§r", "1. 60 say hi there"),
        run("task-add 60 say hi there", "task-list"));
  }
  
  @Test
  void taskRunsEachIntervalAsConsole() {
    run("task-add 1 announce-add ping");
    // An interval of 1 fires after 20 ticks: 19 ticks leave no announcement, the 20th adds the
    // first, and 20 more add the second.
    ticks(19);
    assertEquals("§aCurrently 0 announcement(s)§r", announcementCount());
    ticks(1);
    assertEquals("§aCurrently 1 announcement(s)§r", announcementCount());
    ticks(20);
    assertEquals(List.of("§aCurrently 2 announcement(s)§r", "1. ping", "2. ping"), run("announce-list"));
  }
  
  @Test
  void deletedTaskStops() {
    run("task-add 1 announce-add ping");
    // Indexes are 1-based, so deleting 1 removes the only task and its timer.
    assertEquals(List.of("§aSuccesfully deleted task", "§aCurrently 0 active task(s)§r"), run("task-delete 1", "task-list"));
    ticks(40);
    assertEquals("§aCurrently 0 announcement(s)§r", announcementCount());
  }
  
  @Test
  void announcementsAreAddedListedDeletedAndBroadcast() {
    run("announce-add Welcome to the server", "announce-add Vote daily");
    assertEquals(List.of("§aCurrently 2 announcement(s)§r", "1. Welcome to the server", "2. Vote daily"), run("announce-list"));
    assertEquals(List.of("§aSuccesfully deleted announcement", "§bWelcome to the server"), run("announce-delete 2", "announce"));
  }
  
  @Test
  void reloadKeepsListsAndRunsTasksOnce() {
    run("announce-add hello", "task-add 1 announce-add ping", "agenda-reload");
    assertEquals(List.of("§aCurrently 1 active task(s)§r", "1. 1 announce-add ping"), run("task-list"));
    // Exactly one ping after 20 ticks shows the reload left a single timer rather than two.
    ticks(20);
    assertEquals(List.of("§aCurrently 2 announcement(s)§r", "1. hello", "2. ping"), run("announce-list"));
  }
  
  @Test
  void restartRestoresConfigAndRunsSavedTask() throws Exception {
    run("announce-add hello", "task-add 1 announce-add ping");
    server.getPluginManager().disablePlugin(plugin);
    // Calling start() again builds a new server on the same folder, so the saved config.yml is
    // what brings back both lists.
    start();
    ticks(20);
    assertEquals(List.of("§aCurrently 2 announcement(s)§r", "1. hello", "2. ping"), run("announce-list"));
  }
  
  @Test
  void missingArgumentsGiveUsage() {
    // Each reply is the usage string the stub's PluginCommand sends when the executor returns
    // false.
    assertEquals(List.of("/task-add <interval> <task>", "/task-delete <index>", "/announce-add <announcement>", "/announce-delete <index>"),
        run("task-add 2", "task-delete", "announce-add", "announce-delete"));
  }
  
  @Test
  void outOfRangeIndexIsRefused() {
    run("task-add 1 announce", "announce-add hello");
    // With one entry in each list, 2 is past the end and 0 is below the 1-based start.
    assertEquals(List.of("§aIndex out of bounds", "§aIndex out of bounds"), run("task-delete 2", "announce-delete 0"));
  }
  
  @Test
  void emptyAnnounceSaysNothingToAnnounce() {
    assertEquals(List.of("§bNothing to announce..."), run("announce"));
  }
  
  @Test
  void firstStartWritesDefaultConfig() throws Exception {
    assertEquals("tasks: []\nannouncements: []\n", Files.readString(plugins.resolve("Agenda/config.yml")));
  }
}

// Stands in for the Bukkit API's server: loads plug-ins and plays console lines to them.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final BukkitScheduler scheduler = new BukkitScheduler();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    // Dropped items by number; a picked-up one leaves a null.
    final List<Item> items = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, World> worlds = Map.of("world", new World("world", World.Environment.NORMAL),
            "world_nether", new World("world_nether", World.Environment.NETHER),
            "world_the_end", new World("world_the_end", World.Environment.THE_END));
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads and enables the plug-in in a jar or a folder of classes. */
    public void load(File jar) throws Exception {
        // Only main and name are read from plugin.yml, and onEnable runs at once, whereas Bukkit
        // also checks versions and dependencies and calls onLoad first.
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.get("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public Item getItem(int number) {
        return items.get(number - 1);
    }

    /** Plays die <player> <world>, pickup <player> <item number> or tick <ticks>. */
    public void command(String line) throws Exception {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(new Player(words[1],
                    new Location(Objects.requireNonNull(worlds.get(words[2]), "no such world"), 0, 64, 0))));
            case "pickup" -> {
                int number = Integer.parseInt(words[2]);
                Item item = Objects.requireNonNull(getItem(number), "already picked up");
                System.out.println(words[1] + " picks up " + item);
                pluginManager.callEvent(new PlayerPickupItemEvent(item));
                // The item is always removed after the event, though Bukkit's pickup event can be
                // cancelled.
                items.set(number - 1, null);
            }
            case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    public void stop() {
        // Only calls onDisable, whereas Bukkit's disabling also cancels the plug-in's tasks and
        // unregisters its listeners.
        plugins.forEach(JavaPlugin::onDisable);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args) {
            server.load(new File(jar));
        }
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).trim().equals("stop"); ) {
            try {
                server.command(line);
            } catch (Exception e) {
                System.out.println("cannot take \"" + line + "\": " + e);
            }
        }
        server.stop();
    }
}

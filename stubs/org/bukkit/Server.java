// Stand-in for the Minecraft server: loads the plugin and plays the server's part (players, commands, ticks, events).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A concrete class standing in for Bukkit's Server interface, which also plays the server around
 * the plugin. loadPlugin reads /plugin.yml from the classpath, builds the plugin, registers each
 * command and enables it. join, quit, tick and the command methods then replay players, ticks and
 * typed lines on demand.
 */
public class Server {
    private final File root;
    private final AtomicInteger entityIds = new AtomicInteger();
    private final Map<String, World> worlds = new HashMap<>();
    private final World world = world("world");
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    /** A server whose plugins keep their data in root/plugins/NAME. */
    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** A logger that prints each line as [NAME] text. */
    public static Logger logger(String name) {
        Logger logger = Logger.getLogger(name);
        if (logger.getHandlers().length == 0) {
            logger.setUseParentHandlers(false);
            logger.addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    System.out.println("[" + name + "] " + record.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
        }
        return logger;
    }

    /** Loads the plugin that plugin.yml names, registers its commands and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins" + File.separator + description.getName()));
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand(name));
        }
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** The world of that name, made empty on first use. */
    public World world(String name) {
        return worlds.computeIfAbsent(name, n -> new World(n, entityIds));
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public Player getPlayer(String name) {
        // Only a whole name matches here, in any letter case; Bukkit's getPlayer also takes the
        // online player whose name begins with the text.
        for (Player p : players) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public Inventory createInventory(Object holder, int size, String title) {
        // The holder is dropped here, while Bukkit's inventory keeps it for getHolder.
        return new Inventory(size, title);
    }

    /** A player who isn't an op joins at 0 64 0. */
    public Player join(String name) {
        Player p = new Player(new Location(world, 0, 64, 0), name);
        players.add(p);
        return p;
    }

    public void quit(Player p) {
        pluginManager.callEvent(new PlayerQuitEvent(p));
        players.remove(p);
        p.remove();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    /** A typed line, split at runs of spaces: the first word names the command. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" +", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        // Here the command's permission is never tested, a false result is dropped where Bukkit
        // would send the usage text, and a command without an executor throws instead of falling
        // back to its plugin.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions for a typed line; a trailing space leaves an empty last word. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" +", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || words.length == 1) {
            return new ArrayList<>();
        }
        // A command without a tab completer throws here; Bukkit falls back to the executor, then
        // to online player names.
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}

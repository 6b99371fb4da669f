// Replacement of the command library that the plugin shades: runs the subcommands mapped to paths of words.
package fe.feli.halloween.libs.de.iani.cubesideutils.commands;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandRouter implements CommandExecutor, TabCompleter {

    /** A word of a path: the words below it, by their lower case, and the subcommand it names. */
    private static class Node {
        final String path;
        final Map<String, Node> children = new LinkedHashMap<>();
        SubCommand command;

        Node(String path) {
            this.path = path;
        }
    }

    private final Node root = new Node("");

    public CommandRouter(PluginCommand command) {
        command.setExecutor(this);
        command.setTabCompleter(this);
    }

    public void addCommandMapping(SubCommand command, String... path) {
        Node node = root;
        for (String word : path) {
            String prefix = node.path;
            node = node.children.computeIfAbsent(word.toLowerCase(), k -> new Node(prefix + " " + word));
        }
        node.command = command;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        Node node = root;
        Node found = null;
        int foundEnd = 0;
        for (int i = 0; i < args.length && node.children.containsKey(args[i].toLowerCase()); i++) {
            node = node.children.get(args[i].toLowerCase());
            if (node.command != null) {
                found = node;
                foundEnd = i + 1;
            }
        }
        if (found == null) {
            list(sender, alias, node);
            return true;
        }
        SubCommand sub = found.command;
        String refusal = refusal(sender, sub);
        if (refusal != null) {
            sender.sendMessage("§c" + refusal);
        } else if (!sub.onCommand(sender, command, alias, "/" + alias + found.path, new ArgsParser(args, foundEnd))) {
            sender.sendMessage(usage(alias, found));
        }
        return true;
    }

    private static String refusal(CommandSender sender, SubCommand sub) {
        if (sub.requiresPlayer() && !(sender instanceof Player)) {
            return "This command can only be used by a player.";
        }
        if (sender instanceof BlockCommandSender && !sub.allowsCommandBlock()) {
            return "This command can't be used by a command block.";
        }
        if (sub.getRequiredPermission() != null && !sender.hasPermission(sub.getRequiredPermission())) {
            return "You don't have permission to use this command.";
        }
        return null;
    }

    private static String usage(String alias, Node node) {
        return ("§c/" + alias + node.path + " " + node.command.getUsage()).trim();
    }

    private static void list(CommandSender sender, String alias, Node node) {
        if (node.command != null && refusal(sender, node.command) == null) {
            sender.sendMessage(usage(alias, node));
        }
        for (Node child : node.children.values()) {
            list(sender, alias, child);
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        Node node = root;
        int i = 0;
        for (; node.command == null && i < args.length - 1 && node.children.containsKey(args[i].toLowerCase()); i++) {
            node = node.children.get(args[i].toLowerCase());
        }
        if (node.command != null) {
            return refusal(sender, node.command) == null ? node.command.onTabComplete(sender, command, alias, new ArgsParser(args, i)) : new ArrayList<>();
        }
        List<String> words = new ArrayList<>();
        if (i == args.length - 1) {
            for (Node child : node.children.values()) {
                String word = child.path.substring(child.path.lastIndexOf(' ') + 1);
                if (word.toLowerCase().startsWith(args[i].toLowerCase())) {
                    words.add(word);
                }
            }
        }
        return words;
    }
}

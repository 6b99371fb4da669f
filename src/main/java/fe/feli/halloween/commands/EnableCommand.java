/*
 * Subcommand that shows or sets whether Halloween ghosts are enabled. It needs the
 * halloweenghosts.admin permission and a player sender. With no argument it reports the current
 * state from the ghost manager. With an argument it stores the parsed value and confirms it.
 */
package fe.feli.halloween.commands;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class EnableCommand extends SubCommand {

    private Main plugin;

    public EnableCommand(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean allowsCommandBlock() {
        return false;
    }

    @Override
    public boolean requiresPlayer() {
        return true;
    }

    @Override
    public String getRequiredPermission() {
        return "halloweenghosts.admin";
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        // getNext(null) yields null when no argument was given, which selects the status report.
        String enabled = args.getNext(null);
        if(enabled == null){
            sender.sendMessage("§9Ghosts currently "+(plugin.getHalloweenGhostWorks().isEnabled()?"§aenabled":"§cdisabled")+"§9.");
            return true;
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other input,
        // such as "yes", disables ghosts.
        boolean on = Boolean.parseBoolean(enabled);
        plugin.getHalloweenGhostWorks().setEnabled(on);
        sender.sendMessage("§9Ghosts are now "+(on?"§aenabled":"§cdisabled")+"§9.");
        return true;
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        // Suggestions are offered only when exactly one argument remains.
        if(args.remaining() == 1){
            return new ArrayList<>(Arrays.asList("true","false"));
        }
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "<true|false>";
    }
}

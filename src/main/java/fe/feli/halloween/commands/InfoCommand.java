/*
 * Subcommand that prints the plugin's name, version and authors from its plugin description
 * between two separator lines. It needs no permission and also works from the console, but not
 * from command blocks. It takes no arguments, so tab completion and usage are both empty.
 */
package fe.feli.halloween.commands;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class InfoCommand extends SubCommand {

    private Main plugin;

    public InfoCommand(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean allowsCommandBlock() {
        return false;
    }

    @Override
    public boolean requiresPlayer() {
        return false;
    }

    @Override
    public String getRequiredPermission() {
        // A null permission leaves the command open to every sender.
        return null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        sender.sendMessage("§9-----------------------------");
        sender.sendMessage("§f"+plugin.getDescription().getName()+" §9version: §f"+plugin.getDescription().getVersion());
        // The author list's toString wraps entries in brackets. Stripping them turns [A, B] into
        // "A, B", though brackets inside a name are removed as well.
        sender.sendMessage("§9Plugin Author: §f"+plugin.getDescription().getAuthors().toString().replace("[","").replace("]",""));
        sender.sendMessage("§9First version made for §fmcserver.example");
        sender.sendMessage("§9-----------------------------");
        return true;
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        // An empty usage string reflects that the command takes no arguments.
        return "";
    }
}

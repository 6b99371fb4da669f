// Replacement of the command library that the plugin shades: a subcommand that CommandRouter runs.
package fe.feli.halloween.libs.de.iani.cubesideutils.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class SubCommand {

    public abstract boolean allowsCommandBlock();

    public abstract boolean requiresPlayer();

    /** The permission a sender needs, or null for none. */
    public abstract String getRequiredPermission();

    /** Returns false to have the router send the usage. */
    public abstract boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args);

    public abstract List<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args);

    public abstract String getUsage();
}

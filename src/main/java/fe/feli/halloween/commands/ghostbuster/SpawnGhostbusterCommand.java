/*
 * Lets a player with the halloweenghosts.admin permission place a ghostbuster where they stand,
 * passing their location to the plugin's ghostbuster logic and confirming in blue chat text; it
 * takes no arguments.
 */
package fe.feli.halloween.commands.ghostbuster;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Admin subcommand that places a ghostbuster at the sender's location.
 */
public class SpawnGhostbusterCommand extends SubCommand {

    private Main plugin;

    public SpawnGhostbusterCommand(Main plugin) {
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
        // The cast assumes a player sender, which requiresPlayer above declares; a console or
        // command block reaching this line would fail here.
        Player p = (Player) sender;
        // The new ghostbuster stands at the player's full location, yaw included, which
        // GhostBustersTest finds saved under location.0.
        plugin.getGhostBusterWorks().createGhostBuster(p.getLocation());
        p.sendMessage("§9Ghostbuster spawned.");
        return true;
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        // Since the command reads no arguments, nothing is offered for completion.
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "";
    }
}

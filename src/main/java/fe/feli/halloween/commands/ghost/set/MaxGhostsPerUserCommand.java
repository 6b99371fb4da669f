/*
 * Lets an admin view or change the per-player ghost limit held by the object from
 * getHalloweenGhostWorks. With no argument it reports the current value. A positive integer is
 * stored through setMaxGhostsPerUser and confirmed back.
 */
package fe.feli.halloween.commands.ghost.set;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class MaxGhostsPerUserCommand extends SubCommand {

    private Main plugin;

    public MaxGhostsPerUserCommand(Main plugin) {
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

    /**
     * Zero and negative values get an error message. A non-numeric argument, or one too large for
     * an int, instead makes the method return false without sending any text, so the two failures
     * reach the caller differently. Arguments after the first are never read.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        String input = args.getNext(null);
        if (input == null) {
            sender.sendMessage("§9Current maximum ghosts per player §a" + plugin.getHalloweenGhostWorks().getMaxGhostsPerUser() + "§9.");
            return true;
        }
        try {
            int maxGhostsPerUser = Integer.parseInt(input);
            if (maxGhostsPerUser <= 0) {   
                sender.sendMessage("§cValue must be over 0.");
                return true;
            }
            plugin.getHalloweenGhostWorks().setMaxGhostsPerUser(maxGhostsPerUser);
            sender.sendMessage("§9New maximum ghosts per player §a" + maxGhostsPerUser + "§9.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Suggestions appear only while exactly one argument remains; at any other position the list
     * is empty.
     */
    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        if (args.remaining() == 1) {
            return new ArrayList<>(Arrays.asList("1", "30", "100", "300"));
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public String getUsage() {
        return "<int>";
    }
}

/*
 * Shows or sets the scream rate of the ghost system from getHalloweenGhostWorks. Without an
 * argument it prints the stored value. A positive integer is passed to setScreamRate and echoed
 * back.
 */
package fe.feli.halloween.commands.ghost.set;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ScreamRateCommand extends SubCommand {

    private Main plugin;

    public ScreamRateCommand(Main plugin) {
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
     * The stored value N is displayed as (1/N) per tick, so entering 300 is reported as a
     * one-in-300 chance per tick. Values of 0 or below are refused with a message. Text that
     * Integer.parseInt cannot read returns false and sends nothing.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        String input = args.getNext(null);
        if (input == null) {
            sender.sendMessage("§9Current Scream-Rate: (1/§c" + plugin.getHalloweenGhostWorks().getScreamRate() + "§9) per tick.");
            return true;
        }
        try {
            int screamRate = Integer.parseInt(input);
            if (screamRate <= 0) {   
                sender.sendMessage("§cValue must be over 0.");
                return true;
            }
            plugin.getHalloweenGhostWorks().setScreamRate(screamRate);
            sender.sendMessage("§9New Scream-Rate: (1/§c" + screamRate + "§9) per tick.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * The samples are only hints; onCommand accepts any positive integer. Completion is offered
     * only while one argument remains.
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

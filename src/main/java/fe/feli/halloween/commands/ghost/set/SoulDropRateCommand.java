/*
 * Shows or sets the soul drop rate of the ghost system from getHalloweenGhostWorks, displayed as a
 * one-in-N chance per ghost. With no argument it prints the current value. A non-negative integer
 * is stored through setDropRate and confirmed.
 */
package fe.feli.halloween.commands.ghost.set;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SoulDropRateCommand extends SubCommand {

    private Main plugin;

    public SoulDropRateCommand(Main plugin) {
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
     * Unlike the spawn-rate, scream-rate and max-ghost setters, this one accepts 0; only negative
     * values are rejected with a message. Text that is not an integer, such as "abc" or "2.5",
     * makes the method return false without a message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        String input = args.getNext(null);
        if (input == null) {
            sender.sendMessage("§9Current drop rate: (1/§c" + plugin.getHalloweenGhostWorks().getDropRate() + "§9) per ghost.");
            return true;
        }
        try {
            int dropRate = Integer.parseInt(input);
            // An input of 0 passes this check and is confirmed as (1/0) per ghost. The command
            // itself gives that value no other treatment.
            if (dropRate < 0) {
                sender.sendMessage("§cValue must be at least 0.");
                return true;
            }
            plugin.getHalloweenGhostWorks().setDropRate(dropRate);
            sender.sendMessage("§9New drop rate: (1/§c" + dropRate + "§9) per ghost.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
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

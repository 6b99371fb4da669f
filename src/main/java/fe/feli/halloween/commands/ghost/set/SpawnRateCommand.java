/*
 * Shows or sets the ghost spawn rate held by the object from getHalloweenGhostWorks, presented as
 * a one-in-N chance per tick. With no argument it prints the current value. A positive integer is
 * stored through setSpawnRate and confirmed.
 */
package fe.feli.halloween.commands.ghost.set;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SpawnRateCommand extends SubCommand {

    private Main plugin;

    public SpawnRateCommand(Main plugin) {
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
     * An input of 1000 is reported as (1/1000) per tick. Zero and negative numbers are refused
     * with a message. A value Integer.parseInt cannot read, including one beyond the int range,
     * returns false and sends nothing.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        String input = args.getNext(null);
        if (input == null) {
            sender.sendMessage("§9Current Spawnrate at: (1/§a" + plugin.getHalloweenGhostWorks().getSpawnRate() + "§9) per tick. ");
            return true;
        }
        try {
            int spawnRate = Integer.parseInt(input);
            if (spawnRate <= 0) {
                sender.sendMessage("§cValue must be over 0.");
                return true;
            }
            plugin.getHalloweenGhostWorks().setSpawnRate(spawnRate);
            sender.sendMessage("§9New Spawnrate: (1/§c" + spawnRate + "§9) per tick.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Suggestions appear only while a single argument remains; other positions get an empty list.
     */
    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        if (args.remaining() == 1) {
            return new ArrayList<>(Arrays.asList("1", "100", "1000"));
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public String getUsage() {
        return "<int>";
    }
}

/*
 * Handles the admin subcommand that spawns a given number of ghosts among players near the sender.
 * It reads one amount and refuses while the ghost system from getHalloweenGhostWorks is disabled.
 * It then checks that the amount lies between 1 and 50, collects the players in the sender's world
 * within 10 blocks, and passes each new ghost to a randomly chosen one of them through addGhost.
 */
package fe.feli.halloween.commands.ghost;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand extends SubCommand {

    private Main plugin;

    public SpawnCommand(Main plugin) {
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
     * The checks run in a fixed order: a missing argument gets the usage line, then comes the
     * enabled check, then parsing and range. So a disabled system is reported even when the amount
     * is not a number.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        String input = args.getNext(null);
        if (input == null) {
            sender.sendMessage("§c/" + alias + " ghost spawn <amount>");
            return true;
        }
        if (!plugin.getHalloweenGhostWorks().isEnabled()) {
            sender.sendMessage("§cGhosts are currently disabled. Enable them first.");
            return true;
        }
        try {
            int amount = Integer.parseInt(input);

            if (amount < 1) {
                sender.sendMessage("§cAt least 1 ghost has to be spawned.");
                return true;
            } else if (amount > 50) {
                sender.sendMessage("§cYou aren't able to spawn more than 50 ghosts.");
                return true;
            }
            // This cast holds because requiresPlayer returns true.
            Player p = (Player) sender;
            List<Player> playerList = new ArrayList<>();
            for (Player tempP : plugin.getServer().getOnlinePlayers()) {
                // The world test comes first because Bukkit's Location.distance throws when the
                // two locations are in different worlds, and the && skips distance for those. The
                // sender always passes both tests at distance 0, so the list is never empty when
                // nextInt is called.
                if (tempP.getLocation().getWorld().equals(p.getLocation().getWorld())
                    && p.getLocation().distance(tempP.getLocation()) <= 10) {
                    playerList.add(tempP);
                }
            }
            // Each ghost picks its target on its own, so one player may get several. With amount
            // 3, the sender and one neighbour, each of the three ghosts goes to either player with
            // a one-in-two chance.
            for (int i = 0; i < amount; i++) {
                Random rand = new Random();
                plugin.getHalloweenGhostWorks().addGhost(playerList.get(rand.nextInt(playerList.size())));
            }
            sender.sendMessage("§9Spawned");
            return true;
        } catch (NumberFormatException e) {
            sender.sendMessage("§9Amount has to be a number.");
            return true;
        }
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        if (args.remaining() == 1) {
            return new ArrayList<>(Arrays.asList("1", "5", "10"));
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public String getUsage() {
        return "<amount>";
    }
}

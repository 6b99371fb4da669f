/*
 * Removes every ghostbuster standing right next to the admin. Nearby entities are scanned, and
 * each one is looked up as a GhostBuster through getGhostBusterWorks. Entities without a match are
 * skipped, and each match is then passed to removeGhostBuster.
 */
package fe.feli.halloween.commands.ghostbuster;

import fe.feli.halloween.Main;
import fe.feli.halloween.entitys.GhostBuster;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class RemoveCommand extends SubCommand {

    private Main plugin;

    public RemoveCommand(Main plugin) {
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
        //Collect all Ghostbusters close to the player
        Player p = (Player) sender;
        // The search box extends 1 block either way horizontally and 2 blocks up and down from the
        // player, so a buster must stand almost on top of the admin.
        List<Entity> li = p.getNearbyEntities(1, 2, 1);
        List<GhostBuster> busters = new ArrayList<>();
        for (Entity e : li) {
            GhostBuster b = plugin.getGhostBusterWorks().getGhostBuster(e);
            if (b != null) {
                busters.add(b);
            }
        }
        // If nothing matched, nothing is removed and only the error is shown.
        if (busters.isEmpty()) {
            p.sendMessage("§cNo Ghostbusters around.");
            return true;
        }
        // Removal starts only after the scan has finished, so lookups and removals are not
        // interleaved. With two busters in range, both are removed and a single message is sent.
        for (GhostBuster b : busters) {
            plugin.getGhostBusterWorks().removeGhostBuster(b);
        }
        p.sendMessage("§9Ghostbuster removed.");
        return true;
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "";
    }
}

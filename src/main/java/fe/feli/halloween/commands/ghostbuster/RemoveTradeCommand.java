/*
 * Deletes a ghostbuster shop trade, chosen by the item held in the admin's main hand. The held
 * stack is handed to removeGhostBusterRecipe on the object from getGhostBusterWorks, and any
 * arguments are ignored.
 */
package fe.feli.halloween.commands.ghostbuster;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RemoveTradeCommand extends SubCommand {

    private Main plugin;

    public RemoveTradeCommand(Main plugin) {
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
        Player p = (Player) sender;
        ItemStack item = p.getInventory().getItemInMainHand();
        // Bukkit reports an empty hand as AIR, so both null and AIR lead to the error message.
        if (item != null && item.getType() != Material.AIR) {
            // The held stack is passed directly rather than cloned as in AddTradeCommand. The
            // confirmation follows without checking whether any trade matched.
            plugin.getGhostBusterWorks().removeGhostBusterRecipe(item);
            p.sendMessage("§9Trade removed.");
            return true;
        } else {
            p.sendMessage("§cItem has to be in your hand.");
            return true;
        }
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

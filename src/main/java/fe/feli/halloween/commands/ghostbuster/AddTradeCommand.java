/*
 * Registers the item in the admin's main hand as a ghostbuster shop trade at a given price. The
 * price argument is validated first. The held item is then copied and passed, with the price, to
 * addGhostBusterShopItem on the object from getGhostBusterWorks.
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

public class AddTradeCommand extends SubCommand {

    private Main plugin;

    public AddTradeCommand(Main plugin) {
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
     * Exactly one argument is required; none or two both produce the price prompt. Because of that
     * check, getNext can never return its null default here.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String commandString, ArgsParser args) {
        Player p = (Player) sender;
        if (args.remaining() != 1) {
            p.sendMessage("§cPlease enter a price.");
            return true;
        }
        // This starting 0 is always either replaced by the parsed value or abandoned when the
        // catch returns.
        int price = 0;
        try {
            price = Integer.parseInt(args.getNext(null));
        } catch (NumberFormatException e) {
            p.sendMessage("§cThe price has to be an integer.");
            return true;
        }

        // The price must be at least 1, so "0" and "-5" are refused even though they parse.
        if (price < 1) {
            p.sendMessage("§cThe price must be at least 1");
            return true;
        }
        ItemStack item = p.getInventory().getItemInMainHand();
        // Bukkit reports an empty main hand as AIR, so the type test catches that case alongside
        // null.
        if (item != null && item.getType() != Material.AIR) {
            // Cloning stores a separate copy, stack size included, so later changes to the stack
            // in the player's hand do not alter the registered trade.
            plugin.getGhostBusterWorks().addGhostBusterShopItem(item.clone(), price);
            p.sendMessage("§9Trade added.");
            return true;
        } else {
            p.sendMessage("§cItem has to be in your hand.");
            return true;
        }
    }

    /**
     * No completion is offered for the price.
     */
    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "<price>";
    }
}

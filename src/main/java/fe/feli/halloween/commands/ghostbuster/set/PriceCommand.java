/*
 * Admin subcommand that shows or changes the configured price. With no argument it prints the
 * stored "price" value. With an integer above zero it writes that value to the config, saves it,
 * rebuilds the ghostbuster shop inventory and prints the value read back from the config. Input
 * that is not an integer returns false instead of sending a message.
 */
package fe.feli.halloween.commands.ghostbuster.set;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class PriceCommand extends SubCommand {
    private Main plugin;
    
    public PriceCommand(Main plugin) {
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
        // getNext(null) yields null when no argument is left, which picks the read-only branch.
        String input = args.getNext(null);
        if (input == null) {
            sender.sendMessage("§9Current Price: §a" + plugin.getConfig().getInt("price") + "§9.");
            return true;
        }
        try {
            int price = Integer.parseInt(input);
            // Zero and negatives are refused with a message but still return true; e.g. "-5"
            // parses and stops here, while "abc" or "5.0" throw and reach the catch.
            if (price <= 0) {
                sender.sendMessage("§cPrice must be over 0.");
                return true;
            }
            // The value is set and saved before the shop is rebuilt and before the confirmation
            // reads it back, so both see the new price.
            plugin.getConfig().set("price", price);
            plugin.saveConfig();
            plugin.getGhostBusterWorks().updateShopInventory();
            sender.sendMessage("§9Changed Price to: §a" + plugin.getConfig().getInt("price") + "§9.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        if (args.remaining() == 1) {
            // Sample amounts are offered only while the single price argument is being typed.
            return new ArrayList<>(Arrays.asList("1", "100", "1000"));
        }
        
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "<int>";
    }
}

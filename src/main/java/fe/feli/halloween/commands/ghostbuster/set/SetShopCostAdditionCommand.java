/*
 * Admin subcommand that shows or replaces the "item_cost_line" config text. Without arguments it
 * prints the current line. Otherwise, as with the ghostbuster name, it joins all arguments with
 * spaces and translates '&' codes. It then stores and saves the text, rebuilds the shop inventory
 * and prints the line read back from the config.
 */
package fe.feli.halloween.commands.ghostbuster.set;

import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SetShopCostAdditionCommand extends SubCommand {
    private Main plugin;
    
    public SetShopCostAdditionCommand(Main plugin) {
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
        // A null here means no words were given, so the current line is shown and left unchanged.
        String costLine = args.getNext(null);
        if (costLine == null) {
            sender.sendMessage("§9Current cost addition line: §f" + plugin.getConfig().getString("item_cost_line") + "§9.");
            return true;
        }
        
        try {
            while (args.hasNext()) {
                costLine += " " + args.next();
            }
            // Translation happens before storing, so the config holds section-sign codes rather
            // than '&'.
            costLine = ChatColor.translateAlternateColorCodes('&', costLine);
            plugin.getConfig().set("item_cost_line", costLine);
            plugin.saveConfig();
            // The shop is rebuilt after saving so that the change to the cost line is applied to
            // the shop inventory.
            plugin.getGhostBusterWorks().updateShopInventory();
            sender.sendMessage("§9New cost addition line: §f" + plugin.getConfig().getString("item_cost_line") + "§9.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        if (args.remaining() == 1) {
            // The %price% and %soul% tokens are offered as hints; this command stores them
            // verbatim and never replaces them itself.
            return new ArrayList<>(Arrays.asList("%price%", "%soul%"));
        }
        
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "<newName>";
    }
}

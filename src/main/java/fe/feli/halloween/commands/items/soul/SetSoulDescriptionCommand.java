/*
 * Admin subcommand that shows or sets the soul item's lore. A new text is translated from '&'
 * codes, split into lines at pipes and stored as a list under "items.soul.description". It is then
 * saved and the shop is rebuilt. For display, whether before or after a change, the item is
 * rebuilt through Items.getSoulItem from the config and its lore is printed one message per line.
 * The echo therefore shows the lore as the built item carries it, not the raw config list.
 */
package fe.feli.halloween.commands.items.soul;

import fe.feli.halloween.Items;
import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SetSoulDescriptionCommand extends SubCommand {
    private Main plugin;
    
    public SetSoulDescriptionCommand(Main plugin) {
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
        String description = args.getNext(null);
        if (description == null) {
            sender.sendMessage("§9Current soul description: ");
            for (String s : Items.getSoulItem(plugin.getConfig()).getItemMeta().getLore()) {
                sender.sendMessage(s);
            }
            return true;
        }
        
        // All remaining words are joined with single spaces so the whole description, pipes
        // included, becomes one string before it is split.
        while (args.hasNext()) {
            description += " " + args.next();
        }
        
        try {
            // Colors are translated on the whole text first, so codes on either side of a pipe are
            // converted the same way.
            description = ChatColor.translateAlternateColorCodes('&', description);
            // The joined text is cut into lore lines at '|'; e.g. "A lost soul | for
            // %ghostbuster%" gives one list entry per pipe-separated part.
            List<String> strList = plugin.splitAtPipes(description);
            plugin.getConfig().set("items.soul.description", strList);
            plugin.saveConfig();
            plugin.getGhostBusterWorks().updateShopInventory();
            sender.sendMessage("§9New soul description: ");
            for (String s : Items.getSoulItem(plugin.getConfig()).getItemMeta().getLore()) {
                sender.sendMessage(s);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        // Unlike the other commands, suggestions are returned at every argument position, since
        // '|' and %ghostbuster% may appear anywhere in the text.
        return new ArrayList<>(Arrays.asList("%ghostbuster%", "|"));
    }

    @Override
    public String getUsage() {
        return "<description>";
    }
}

/*
 * Admin subcommand that shows or sets the soul item's display name, stored under
 * "items.soul.title". The current and new titles are both read from an item freshly built by
 * Items.getSoulItem, not from the raw config string. Setting a title joins the arguments with
 * spaces, translates '&' codes, saves the config and rebuilds the shop.
 */
package fe.feli.halloween.commands.items.soul;

import fe.feli.halloween.Items;
import fe.feli.halloween.Main;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.ArgsParser;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.SubCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SetSoulTitleCommand extends SubCommand {
    private Main plugin;
    
    public SetSoulTitleCommand(Main plugin) {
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
        String title = args.getNext(null);
        if (title == null) {
            sender.sendMessage("§9Current soul title: " + Items.getSoulItem(plugin.getConfig()).getItemMeta().getDisplayName());
            return true;
        }
        
        // Titles with spaces arrive as several arguments and are joined here with single spaces.
        while (args.hasNext()) {
            title += " " + args.next();
        }
        
        try {
            title = ChatColor.translateAlternateColorCodes('&', title);
            plugin.getConfig().set("items.soul.title", title);
            plugin.saveConfig();
            plugin.getGhostBusterWorks().updateShopInventory();
            // The title is read back through a rebuilt item, so the message shows what the item
            // now displays.
            sender.sendMessage("§9New soul title: " + Items.getSoulItem(plugin.getConfig()).getItemMeta().getDisplayName());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        // The current title is built fresh from the config on each call and suggested at every
        // argument position.
        return new ArrayList<>(Arrays.asList(Items.getSoulItem(plugin.getConfig()).getItemMeta().getDisplayName()));
    }

    @Override
    public String getUsage() {
        return "<description>";
    }
}

/*
 * Admin subcommand that shows or renames the ghostbuster. Without arguments it prints the stored
 * "ghostbuster_name". Otherwise it joins all remaining arguments with single spaces and translates
 * '&' color codes. It then stores and saves the result and refreshes both the shop inventory and
 * the names of the spawned ghostbusters.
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

public class SetGhostbusternameCommand extends SubCommand {
    private Main plugin;
    
    public SetGhostbusternameCommand(Main plugin) {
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
        String newName = args.getNext(null);
        if (newName == null) {
            sender.sendMessage("§9Current ghostbuster name: §f" + plugin.getConfig().getString("ghostbuster_name") + "§9.");
            return true;
        }
        
        // A name given as several words, e.g. "Ghost Buster", arrives as separate arguments and is
        // joined back into one string here.
        while (args.hasNext()) {
            newName += " " + args.next();
        }
        
        // Each '&' followed by a color or format code character becomes the section-sign form
        // Bukkit displays; an '&' not followed by such a character stays as typed.
        newName = ChatColor.translateAlternateColorCodes('&', newName);
        
        try {
            plugin.getConfig().set("ghostbuster_name", newName);
            plugin.saveConfig();
            plugin.getGhostBusterWorks().updateShopInventory();
            // Live ghostbuster entities only receive their name when spawned or through setName,
            // so they need this refresh besides the shop update.
            plugin.getGhostBusterWorks().updateGhostBusterNames();
            sender.sendMessage("§9Changed name to: §f" + plugin.getConfig().getString("ghostbuster_name") + "§9.");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public ArrayList<String> onTabComplete(CommandSender sender, Command command, String alias, ArgsParser args) {
        if (args.remaining() == 1) {
            // A single example name written with '&' codes is offered while the first word is
            // being typed.
            return new ArrayList<>(Arrays.asList("&8Ghostbuster"));
        }
        
        return new ArrayList<>();
    }

    @Override
    public String getUsage() {
        return "<newName>";
    }
}

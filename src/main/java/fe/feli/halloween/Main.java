/*
 * Plugin entry point. On enable it writes the default config if it is absent, then builds the
 * ghost and ghostbuster managers, registers their listeners and routes each /halloweenghosts
 * subcommand path to its handler. On disable it stops ghost spawning and removes the buster
 * entities. Other classes reach shared state through the manager getters and the shared Random.
 */
package fe.feli.halloween;

import fe.feli.halloween.Listener.GhostBusterListener;
import fe.feli.halloween.Listener.HalloweenGhostListener;
import fe.feli.halloween.commands.EnableCommand;
import fe.feli.halloween.commands.InfoCommand;
import fe.feli.halloween.commands.ghost.SpawnCommand;
import fe.feli.halloween.commands.ghost.set.MaxGhostsPerUserCommand;
import fe.feli.halloween.commands.ghost.set.ScreamRateCommand;
import fe.feli.halloween.commands.ghost.set.SoulDropRateCommand;
import fe.feli.halloween.commands.ghost.set.SpawnRateCommand;
import fe.feli.halloween.commands.ghostbuster.AddTradeCommand;
import fe.feli.halloween.commands.ghostbuster.RemoveCommand;
import fe.feli.halloween.commands.ghostbuster.RemoveTradeCommand;
import fe.feli.halloween.commands.ghostbuster.SpawnGhostbusterCommand;
import fe.feli.halloween.commands.ghostbuster.set.PriceCommand;
import fe.feli.halloween.commands.ghostbuster.set.SetGhostbusternameCommand;
import fe.feli.halloween.commands.ghostbuster.set.SetShopCostAdditionCommand;
import fe.feli.halloween.commands.items.soul.SetSoulDescriptionCommand;
import fe.feli.halloween.commands.items.soul.SetSoulTitleCommand;
import fe.feli.halloween.libs.de.iani.cubesideutils.commands.CommandRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private HalloweenGhostWorks halloweenGhostWorks;
    private GhostBusterWorks ghostBusterWorks;
    private Random rand;

    public void onEnable(){
        // The config file must exist before load, because both managers read settings in their
        // constructors.
        saveDefaultConfig();
        load();
    }

    private void load(){
        rand = new Random();
        // HalloweenGhostWorks is built first and may start its repeating task at once if isEnabled
        // is set.
        halloweenGhostWorks = new HalloweenGhostWorks(this);
        ghostBusterWorks = new GhostBusterWorks(this);

        getServer().getPluginManager().registerEvents(new HalloweenGhostListener(this),this);
        getServer().getPluginManager().registerEvents(new GhostBusterListener(this),this);

        // Each mapping registers a word path under the halloweenghosts command; for example,
        // "ghost set spawnrate" reaches SpawnRateCommand.
        CommandRouter commands = new CommandRouter(getCommand("halloweenghosts"));
        commands.addCommandMapping(new EnableCommand(this), "enable");
        commands.addCommandMapping(new InfoCommand(this), "info");
        commands.addCommandMapping(new SpawnCommand(this), "ghost", "spawn");
        commands.addCommandMapping(new ScreamRateCommand(this), "ghost", "set", "screamrate");
        commands.addCommandMapping(new SpawnRateCommand(this), "ghost", "set", "spawnrate");
        commands.addCommandMapping(new MaxGhostsPerUserCommand(this), "ghost", "set", "MaxGhostsPerUser");
        commands.addCommandMapping(new SoulDropRateCommand(this), "ghost", "set", "droprate");
        commands.addCommandMapping(new PriceCommand(this), "ghostbuster", "set", "price");
        commands.addCommandMapping(new SetGhostbusternameCommand(this), "ghostbuster", "set", "name");
        commands.addCommandMapping(new SetShopCostAdditionCommand(this), "ghostbuster", "set", "itemcostline");
        commands.addCommandMapping(new SpawnGhostbusterCommand(this), "ghostbuster", "spawn");
        commands.addCommandMapping(new RemoveCommand(this), "ghostbuster", "remove");
        commands.addCommandMapping(new AddTradeCommand(this), "ghostbuster", "addtrade");
        commands.addCommandMapping(new RemoveTradeCommand(this), "ghostbuster", "removetrade");
        commands.addCommandMapping(new SetSoulDescriptionCommand(this), "items", "soul", "description");
        commands.addCommandMapping(new SetSoulTitleCommand(this), "items", "soul", "title");


        getLogger().log(Level.INFO,"Plugin geladen.");
    }

    /**
     * A new Random is created on each load and shared with other classes.
     */
    public Random getRandom() {
        return rand;
    }

    /**
     * Splits text at pipe characters and drops empty pieces. The pattern also matches empty
     * strings at each pipe and at the end, and the isEmpty check filters these out. For example,
     * "a||b|" yields [a, b].
     */
    public List<String> splitAtPipes(String text){
        Pattern pattern = Pattern.compile("[^|]*");
        Matcher matcher = pattern.matcher(text);
        List<String> columns = new ArrayList<>();
        while(matcher.find()) {
            String s = matcher.group();
            if( !s.isEmpty() )
                columns.add(s);
        }
        return columns;
    }

    public void onDisable(){
        // Ghosts are removed and the spawn task is cancelled. The buster entities are despawned,
        // but their saved locations stay in GhostBuster.yml.
        halloweenGhostWorks.disableTask();
        ghostBusterWorks.unload();
        getLogger().log(Level.INFO,"Plugin entladen.");
    }

    public HalloweenGhostWorks getHalloweenGhostWorks() {
        return halloweenGhostWorks;
    }

    public GhostBusterWorks getGhostBusterWorks() {
        return ghostBusterWorks;
    }
}

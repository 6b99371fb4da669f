/*
 * Drives /halloweenghosts lines through PluginTest's as(), which dispatches a line and returns
 * everything printed meanwhile, and checks the output by substring. Printed lines carry the
 * receiver's name in brackets, such as [alex] or [console]. A restart() in the middle of a test
 * shows that a setting was written to the config and read back. The tests cover switching ghosts
 * on and off, the numeric settings, texts with & colour codes, tab completion, refusals of
 * senders, and the usage lists printed for incomplete paths.
 */
package fe.feli.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.command.BlockCommandSender;
import org.junit.Test;

public class CommandsTest extends PluginTest {

    @Test
    public void enableShowsSwitchesAndKeepsTheState() throws Exception {
        // With no argument, enable only reports the state, which starts disabled.
        assertPrinted(as(alex, "enable"), "[alex] §9Ghosts currently §cdisabled§9.");
        // ENABLE in capitals shows that path words match regardless of case.
        assertPrinted(as(alex, "ENABLE true"), "[alex] §9Ghosts are now §aenabled§9.");
        // The following check passes only if the enabled state survived the restart through the
        // config.
        restart();
        assertPrinted(as(alex, "enable"), "Ghosts currently §aenabled");
        // An argument other than true, here yes, is expected to switch ghosts off.
        assertPrinted(as(alex, "enable yes"), "Ghosts are now §cdisabled");
        assertFalse(plugin.getConfig().getBoolean("isEnabled"));
    }

    @Test
    public void infoShowsTheDescriptionAlsoToTheConsole() {
        // The console may run info, so info needs neither a player nor a permission.
        String printed = as(server.getConsoleSender(), "info");
        assertPrinted(printed, "[console] §fHalloweenGhosts §9version: §f1.0");
        assertPrinted(printed, "[console] §9Plugin Author: §fFeli\n");
    }

    /** Shows the default, sets 7, refuses a value too small and gives the usage for a word. */
    private void checkRate(String path, String current, String set, String tooSmall, String refusal) throws Exception {
        // Each call of checkRate puts alex through four runs of the same path and then checks that
        // the 7 survives a restart.
        assertPrinted(as(alex, path), current);
        assertPrinted(as(alex, path + " 7"), set);
        assertPrinted(as(alex, path + " " + tooSmall), refusal);
        // A word where an int is expected makes the subcommand fail, so the router prints the
        // usage line; the trailing newline shows that nothing else follows it.
        assertPrinted(as(alex, path + " zero"), "[alex] §c/halloweenghosts " + path + " <int>\n");
        restart();
        assertPrinted(as(alex, path), "7");
    }

    @Test
    public void screamRate() throws Exception {
        // The scream rate starts at 30 and is shown as a chance of 1 in n.
        checkRate("ghost set screamrate", "Current Scream-Rate: (1/§c30§9)", "New Scream-Rate: (1/§c7§9)", "0", "§cValue must be over 0.");
    }

    @Test
    public void spawnRate() throws Exception {
        // The spawn rate starts at 1, that is, a chance of 1 in 1.
        checkRate("ghost set spawnrate", "Current Spawnrate at: (1/§a1§9)", "New Spawnrate: (1/§c7§9)", "0", "§cValue must be over 0.");
    }

    @Test
    public void maxGhostsPerUser() throws Exception {
        checkRate("ghost set MaxGhostsPerUser", "Current maximum ghosts per player §a1", "New maximum ghosts per player §a7", "-3", "§cValue must be over 0.");
    }

    @Test
    public void dropRateTakesZero() throws Exception {
        // The drop rate refuses only negative values, so -1 is the value too small, and the next
        // line shows that 0 is accepted, unlike the other rates.
        checkRate("ghost set droprate", "Current drop rate: (1/§c0§9)", "New drop rate: (1/§c7§9)", "-1", "§cValue must be at least 0.");
        assertPrinted(as(alex, "ghost set droprate 0"), "New drop rate: (1/§c0§9)");
    }

    @Test
    public void price() throws Exception {
        // The price starts at 0, yet setting 0 is refused.
        checkRate("ghostbuster set price", "Current Price: §a0", "Changed Price to: §a7", "0", "§cPrice must be over 0.");
    }

    @Test
    public void ghostbusterNameAndCostLineTranslateColourCodes() {
        assertPrinted(as(alex, "ghostbuster set name"), "Current ghostbuster name: §f§8Ghostbuster§9.");
        // &6 becomes §6, and the three spaces come back as one, so the words are joined again with
        // single spaces.
        assertPrinted(as(alex, "ghostbuster set name &6Bob   the Buster"), "Changed name to: §f§6Bob the Buster§9.");
        // The config keeps the translated text, not the & form.
        assertEquals("§6Bob the Buster", plugin.getConfig().getString("ghostbuster_name"));
        // The surrounding §f and §9 belong to the message; the stored default line holds the
        // %price% and %soul% placeholders.
        assertPrinted(as(alex, "ghostbuster set itemcostline"), "Current cost addition line: §f§9Costs: §f%price% §9%soul%§9s");
        assertPrinted(as(alex, "ghostbuster set itemcostline &aPay %price%"), "New cost addition line: §f§aPay %price%§9.");
    }

    @Test
    public void soulTitleAndDescription() {
        assertPrinted(as(alex, "items soul title"), "Current soul title: §8Ghost soul");
        assertPrinted(as(alex, "items soul title &5Lost soul"), "New soul title: §5Lost soul");
        assertPrinted(as(alex, "items soul description"), "[alex] §f§8Ghostbuster§f.");
        // A | splits the description into lines, as the next two assertions show.
        as(alex, "items soul description &7A lost|soul of %ghostbuster%");
        // On display, %ghostbuster% is replaced by the ghostbuster name, while the config keeps
        // the placeholder.
        assertPrinted(as(alex, "items soul description"), "[alex] §7A lost\n[alex] soul of §8Ghostbuster\n");
        assertEquals(Arrays.asList("§7A lost", "soul of %ghostbuster%"), plugin.getConfig().getStringList("items.soul.description"));
    }

    @Test
    public void tabCompletesPathsThenTheSubcommandsArguments() {
        // GH matches both words without regard to case, and each word keeps the spelling it was
        // registered with.
        assertEquals(Arrays.asList("ghost", "ghostbuster"), server.tabComplete(alex, "halloweenghosts GH"));
        assertEquals(Arrays.asList("screamrate", "spawnrate", "MaxGhostsPerUser", "droprate"), server.tabComplete(alex, "halloweenghosts ghost set "));
        assertEquals(Arrays.asList("true", "false"), server.tabComplete(alex, "halloweenghosts enable "));
        // After the one argument that enable takes, nothing more is offered.
        assertEquals(Arrays.asList(), server.tabComplete(alex, "halloweenghosts enable true "));
        // At any later word, the description's completion offers the placeholder and the line
        // separator.
        assertEquals(Arrays.asList("%ghostbuster%", "|"), server.tabComplete(alex, "halloweenghosts items soul description a b"));
        assertEquals(Arrays.asList("1", "5", "10"), server.tabComplete(alex, "halloweenghosts ghost spawn "));
    }

    @Test
    public void theRouterRefusesSendersItMayNotServe() {
        // Without op, alex lacks the admin permission, so the command is refused and the state
        // stays off.
        alex.setOp(false);
        assertPrinted(as(alex, "enable true"), "[alex] §cYou don't have permission to use this command.");
        assertFalse(plugin.getHalloweenGhostWorks().isEnabled());
        // The console is refused by the player-only rule, and the spawn rate keeps its default of
        // 1.
        assertPrinted(as(server.getConsoleSender(), "ghost set spawnrate 5"), "[console] §cThis command can only be used by a player.");
        assertEquals(1, plugin.getHalloweenGhostWorks().getSpawnRate());
        StringBuilder heard = new StringBuilder();
        // The sender grants every permission, so the refusal it hears can only come from the rule
        // against command blocks.
        server.dispatchCommand(new BlockCommandSender() {
            public void sendMessage(String message) {
                heard.append(message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        }, "halloweenghosts info");
        assertEquals("§cThis command can't be used by a command block.", heard.toString());
    }

    @Test
    public void aPathWithoutSubcommandListsWhatTheSenderMayUse() {
        // A path with no subcommand of its own lists the usages below it, so nothing for enable
        // appears.
        String printed = as(alex, "ghost");
        assertPrinted(printed, "[alex] §c/halloweenghosts ghost spawn <amount>\n");
        assertPrinted(printed, "[alex] §c/halloweenghosts ghost set droprate <int>\n");
        assertFalse(printed.contains("enable"));
        // An unknown first word lists every usage alex may run, one line each, sixteen in all.
        assertEquals(16, as(alex, "nonsense").split("\n").length);
        alex.setOp(false);
        // Without op, info is the only usage left, so it needs no permission.
        assertEquals("[alex] §c/halloweenghosts info\n", as(alex, ""));
        // No subcommand under ghost is open to a non-op, so nothing is printed at all.
        assertTrue(as(alex, "ghost").isEmpty());
    }
}

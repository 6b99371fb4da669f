package fe.feli.halloween;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plugin on the stand-in server as the server does, in a folder of its own, with the op
 * alex online; what the server prints is kept.
 */
public abstract class PluginTest {
    /**
     * A fresh folder per test, kept across restart so the config and GhostBuster.yml carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Server server;
    protected Main plugin;
    protected World world;
    protected Player alex;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void start() throws Exception {
        stdout = System.out;
        // Catches what the server prints; autoflush keeps the captured text current.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        restart();
    }

    @After
    public void stop() {
        // Puts the real stdout back so later tests print normally.
        System.setOut(stdout);
    }

    /** Disables the plugin where it runs, then starts a new server in the same folder. */
    protected void restart() throws Exception {
        // There is no server on the first call from start.
        if (server != null) {
            server.disablePlugin();
        }
        server = new Server(folder.getRoot());
        plugin = (Main) server.loadPlugin();
        world = server.getWorld("world");
        // All fields are replaced, so objects held from before a restart belong to the old server.
        alex = server.join("alex");
        alex.setOp(true);
    }

    /** The sender types /halloweenghosts LINE; returns what was printed meanwhile. */
    protected String as(org.bukkit.command.CommandSender sender, String line) {
        // Clears earlier output so only this command's text is returned.
        out.reset();
        server.dispatchCommand(sender, "halloweenghosts " + line);
        return printed();
    }

    protected String printed() {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    protected static void assertPrinted(String printed, String expected) {
        // Checks for containment, so other printed lines do not fail the assertion.
        assertTrue("expected " + expected + " in:\n" + printed, printed.contains(expected));
    }

    protected <T extends Entity> List<T> entities(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Only the world named world is searched.
        for (Entity e : world.getEntities()) {
            if (type.isInstance(e)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }
}

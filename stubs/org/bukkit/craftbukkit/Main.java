// Stand-in for the Minecraft server's console: starts the server with the plugin and reads the console's lines from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces the server's launcher with a script reader: it loads the plugin into a server rooted at
 * the working directory, then runs each line from standard input until input ends or a line reads
 * stop, and finally disables the plugin. A line's first word picks an action, most of them on the
 * player named by the second word; any other line goes to the plugin's commands as the console. A
 * runtime exception from one line is printed, and the next line still runs.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server(new File("."));
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(server, line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.disablePlugin();
    }

    private static void run(Server server, String line) {
        String[] w = line.trim().split(" +");
        World world = server.getWorld("world");
        Player p = w.length > 1 ? server.getPlayer(w[1]) : null;
        // Drops the first two words, so "as alex give alex 3" leaves "give alex 3".
        String rest = line.replaceFirst("^ *\\S+ +\\S+ ", "");
        switch (w[0]) {
            case "":
                break;
            case "join":
                server.join(w[1]);
                break;
            case "op":
                p.setOp(true);
                break;
            case "tp":
                p.teleport(new Location(w.length > 5 ? server.world(w[5]) : world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                break;
            case "as":
                server.dispatchCommand(p, rest);
                break;
            case "tab":
                System.out.println("[tab] " + server.tabComplete(p, rest));
                break;
            case "tick":
                server.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                break;
            case "entities":
                for (Entity e : world.getEntities()) {
                    Location l = e.getLocation();
                    System.out.println(String.format("[entity] %d %s %s %.3f %.3f %.3f%s", e.getEntityId(), e.getType(), e.getCustomName(),
                            l.getX(), l.getY(), l.getZ(), e instanceof ArmorStand ? " helmet " + ((ArmorStand) e).getHelmet()
                            : e instanceof Item ? " " + ((Item) e).getItemStack() : ""));
                }
                break;
            case "hit":
                server.getPluginManager().callEvent(new EntityDamageByEntityEvent(p, entity(world, w[2])));
                break;
            case "rightclick":
                Entity clicked = entity(world, w[2]);
                if (!(clicked instanceof ArmorStand)) {
                    server.getPluginManager().callEvent(new PlayerInteractEntityEvent(p, clicked));
                    break;
                }
                PlayerInteractAtEntityEvent at = new PlayerInteractAtEntityEvent(p, clicked);
                server.getPluginManager().callEvent(at);
                if (!at.isCancelled()) {
                    server.getPluginManager().callEvent(new PlayerArmorStandManipulateEvent(p, (ArmorStand) clicked));
                }
                break;
            case "hold":
                // What was in the hand moves to the next free place.
                ItemStack held = p.getInventory().getItem(0);
                p.getInventory().setItem(0, new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
                if (held != null) {
                    p.getInventory().addItem(held);
                }
                break;
            case "pickup":
                for (Entity e : world.getEntities()) {
                    if (e instanceof Item) {
                        p.teleport(e.getLocation());
                        p.getInventory().addItem(((Item) e).getItemStack());
                        e.remove();
                    }
                }
                break;
            case "click":
                server.getPluginManager().callEvent(new InventoryClickEvent(p, p.getOpenInventory().getTopInventory(), Integer.parseInt(w[2])));
                break;
            case "inv":
                print(p.getOpenInventory().getTopInventory());
                if (p.getOpenInventory().getTopInventory() != p.getInventory()) {
                    print(p.getInventory());
                }
                break;
            case "quit":
                server.quit(p);
                break;
            default:
                server.dispatchCommand(server.getConsoleSender(), line.trim());
        }
    }

    private static Entity entity(World world, String id) {
        for (Entity e : world.getEntities()) {
            if (e.getEntityId() == Integer.parseInt(id)) {
                return e;
            }
        }
        throw new IllegalArgumentException("No entity " + id);
    }

    private static void print(Inventory inv) {
        System.out.println("[inv] " + inv.getTitle());
        for (int slot = 0; slot < inv.getSize(); slot++) {
            if (inv.getItem(slot) != null) {
                System.out.println("[inv]   " + slot + ": " + inv.getItem(slot));
            }
        }
    }
}

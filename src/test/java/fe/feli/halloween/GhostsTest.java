/*
 * Follows the ghosts, which are invisible armour stands, from spawning to removal. They spawn on
 * server ticks up to the per-player maximum or by command, die on a player's hit or right-click
 * with a possible soul drop, and end by age, by distance, by a change of world or when their
 * player quits. spawnGhosts enables ghosts, makes random spawning a chance of 1 in a billion and
 * returns alex's ghosts, so that only the commanded ones exist. call fires an event and reports
 * whether it was cancelled.
 */
package fe.feli.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import fe.feli.halloween.entitys.HalloweenGhost;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class GhostsTest extends PluginTest {

    /** Enables ghosts with random spawning all but off and gives alex amount ghosts by command. */
    private List<HalloweenGhost> spawnGhosts(int amount) {
        as(alex, "enable true");
        as(alex, "ghost set spawnrate 1000000000");
        as(alex, "ghost spawn " + amount);
        // The list holds only alex's ghosts; a player without ghosts gets null, as checked below.
        return plugin.getHalloweenGhostWorks().getHalloweenGhosts(alex);
    }

    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    public void ghostsSpawnOnTicksUpToTheMaximumAndTurnToTheirPlayer() throws Exception {
        as(alex, "enable true");
        as(alex, "ghost set MaxGhostsPerUser 2");
        // At the default spawn rate of 1 in 1, a single tick already spawns a ghost.
        server.tick(1);
        ArmorStand ghost = entities(ArmorStand.class).get(0);
        Location spawned = ghost.getLocation();
        // The spawn point is expected within 7 blocks on x and z and at a height between 65 and
        // 69.
        assertTrue(spawned.getY() >= 65 && spawned.getY() <= 69 && Math.abs(spawned.getX()) <= 7 && Math.abs(spawned.getZ()) <= 7);
        assertFalse(ghost.isVisible());
        // SkullMeta has no public getter for its profile, so the field is read by reflection to
        // reach the textures property.
        Field profile = SkullMeta.class.getDeclaredField("profile");
        profile.setAccessible(true);
        GameProfile head = (GameProfile) profile.get(ghost.getHelmet().getItemMeta());
        assertTrue(head.getProperties().get("textures").getValue().startsWith("eyJ0ZXh0dXJlcyI6"));
        assertEquals(Color.BLACK.asRGB(), ((LeatherArmorMeta) ghost.getChestplate().getItemMeta()).serialize().get("color"));

        // After 30 more ticks the maximum of 2 ghosts is reached, and the first ghost has moved.
        server.tick(30);
        assertEquals(2, entities(ArmorStand.class).size());
        Location now = ghost.getLocation();
        assertTrue(now.distance(spawned) > 0);
        Location facing = now.clone().setDirection(alex.getLocation().subtract(now).toVector());
        // The ghost's yaw is expected to point at alex within 1 degree.
        assertEquals(facing.getYaw(), now.getYaw(), 1);
        // The head pitch is scaled to radians as pitch / 90 * 1.5; for example, looking down at 45
        // degrees gives 0.75.
        assertEquals(facing.getPitch() / 90.0 * 1.5, ghost.getHeadPose().getX(), 0.05);
    }

    @Test
    public void disablingRemovesEveryGhostAndStopsSpawning() {
        spawnGhosts(3);
        as(alex, "ghost set spawnrate 1");
        as(alex, "enable false");
        // Disabling removes every ghost at once, and the ticks that follow spawn none even at rate
        // 1.
        assertTrue(entities(ArmorStand.class).isEmpty());
        server.tick(5);
        assertTrue(entities(ArmorStand.class).isEmpty());
        as(alex, "enable true");
        server.tick(1);
        // Once re-enabled, a single tick spawns again.
        assertEquals(1, entities(ArmorStand.class).size());
    }

    @Test
    public void spawnCommandGivesGhostsToPlayersWithinTenBlocks() {
        // The disabled check comes before any argument check.
        assertPrinted(as(alex, "ghost spawn 3"), "§cGhosts are currently disabled. Enable them first.");
        Player bob = server.join("bob");
        Player far = server.join("far");
        // At x 11, far stands outside the ten-block reach, unlike bob, who joined next to alex.
        far.teleport(new Location(world, 11, 64, 0));
        as(alex, "enable true");
        as(alex, "ghost set spawnrate 1000000000");
        assertPrinted(as(alex, "ghost spawn 0"), "§cAt least 1 ghost has to be spawned.");
        assertPrinted(as(alex, "ghost spawn 51"), "§cYou aren't able to spawn more than 50 ghosts.");
        // Below 1, above 50 or not a number, nothing spawns, as the next line confirms.
        assertPrinted(as(alex, "ghost spawn lots"), "§9Amount has to be a number.");
        assertTrue(entities(ArmorStand.class).isEmpty());
        assertPrinted(as(alex, "ghost spawn 50"), "[alex] §9Spawned");
        assertEquals(50, entities(ArmorStand.class).size());
        assertNull(plugin.getHalloweenGhostWorks().getHalloweenGhosts(far));
        // The 50 ghosts are shared between alex and bob, and none go to far.
        assertEquals(50, plugin.getHalloweenGhostWorks().getHalloweenGhosts(alex).size()
                + plugin.getHalloweenGhostWorks().getHalloweenGhosts(bob).size());
    }

    @Test
    public void aPlayersHitKillsAGhostAndDropsASoulByTheDropRate() {
        as(alex, "items soul title &5Lost soul");
        // A drop rate of 1 means 1 in 1, so every kill drops a soul.
        as(alex, "ghost set droprate 1");
        List<HalloweenGhost> ghosts = spawnGhosts(2);
        // A player's hit is cancelled, yet it removes the ghost and plays the wither death sound.
        assertTrue(call(new EntityDamageByEntityEvent(alex, ghosts.get(0).getArmorStand())));
        assertFalse(ghosts.get(0).getArmorStand().isValid());
        assertPrinted(printed(), "[sound] ENTITY_WITHER_DEATH");
        ItemStack soul = entities(Item.class).get(0).getItemStack();
        // The drop matches the soul item built from the config and already carries the new title.
        assertTrue(soul.isSimilar(Items.getSoulItem(plugin.getConfig())));
        assertEquals("§5Lost soul", soul.getItemMeta().getDisplayName());

        // At a drop rate of 0 the kill drops nothing, so one item lies in the world.
        as(alex, "ghost set droprate 0");
        assertTrue(call(new EntityDamageByEntityEvent(alex, ghosts.get(1).getArmorStand())));
        assertFalse(ghosts.get(1).getArmorStand().isValid());
        assertEquals(1, entities(Item.class).size());
    }

    @Test
    public void onlyAPlayerKillsAGhostAndOtherStandsAreLeftAlone() {
        HalloweenGhost ghost = spawnGhosts(1).get(0);
        ArmorStand other = (ArmorStand) world.spawnEntity(alex.getLocation(), EntityType.ARMOR_STAND);
        // A non-player's hit on a ghost is cancelled but leaves the ghost alive.
        assertTrue(call(new EntityDamageByEntityEvent(other, ghost.getArmorStand())));
        assertTrue(ghost.getArmorStand().isValid());
        // Neither a hit nor a right-click on a plain armour stand is cancelled, and the stand
        // stays.
        assertFalse(call(new EntityDamageByEntityEvent(alex, other)));
        assertFalse(call(new PlayerInteractAtEntityEvent(alex, other)));
        assertTrue(other.isValid());
    }

    @Test
    public void rightClicksKillAGhost() {
        List<HalloweenGhost> ghosts = spawnGhosts(2);
        // Both kinds of right-click on a ghost are cancelled and kill it.
        assertTrue(call(new PlayerInteractAtEntityEvent(alex, ghosts.get(0).getArmorStand())));
        assertTrue(call(new PlayerArmorStandManipulateEvent(alex, ghosts.get(1).getArmorStand())));
        assertFalse(ghosts.get(0).getArmorStand().isValid() || ghosts.get(1).getArmorStand().isValid());
    }

    @Test
    public void aGhostEndsAfter300UpdatesOrFarFromItsPlayerOrInAnotherWorld() {
        ArmorStand old = spawnGhosts(1).get(0).getArmorStand();
        server.tick(300);
        // A ghost still exists after 300 ticks and is gone after the 301st.
        assertTrue(old.isValid());
        server.tick(1);
        assertFalse(old.isValid());

        ArmorStand left = spawnGhosts(1).get(0).getArmorStand();
        // 40 blocks away from its player, a ghost is gone within 2 ticks.
        alex.teleport(new Location(world, 40, 64, 0));
        server.tick(2);
        assertFalse(left.isValid());

        ArmorStand behind = spawnGhosts(1).get(0).getArmorStand();
        // The same x and z in another world still ends the ghost on the next tick.
        alex.teleport(new Location(server.world("nether"), 40, 64, 0));
        server.tick(1);
        assertFalse(behind.isValid());
    }

    @Test
    public void aPlayerWhoLeavesLosesTheirGhosts() {
        spawnGhosts(2);
        // A player who quits loses all their ghosts at once.
        server.quit(alex);
        assertTrue(entities(ArmorStand.class).isEmpty());
    }
}

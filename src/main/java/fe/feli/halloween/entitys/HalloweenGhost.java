/*
 * Drives one floating ghost that haunts a single player. The ghost is an invisible armor stand
 * wearing a black leather chestplate with the type's skull as its helmet, spawned in air near the
 * player. Each update turns its head toward the player, moves it by a slowly drifting random
 * velocity through the server entity and sometimes plays a scream. The updates counter serves as
 * both lifetime and stop flag: it grows by one per update, and any check that sets it to 300 makes
 * the next update remove the ghost and return true.
 */
package fe.feli.halloween.entitys;

import fe.feli.halloween.Items;
import fe.feli.halloween.Main;
import fe.feli.halloween.PumpkinHeads;

import java.util.Random;
import java.util.logging.Level;

import net.minecraft.server.v1_14_R1.EnumMoveType;
import net.minecraft.server.v1_14_R1.Vec3D;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.util.Vector;

public class HalloweenGhost {
    private Main plugin;
    private Player player;
    private PumpkinHeads type;
    private ArmorStand armorStand;
    /**
     * Updates done since spawn; 300 or more means the ghost is finished.
     */
    private int updates;
    /**
     * Blocks moved per update on each axis. It starts below 0.005 in size on x and z and below
     * about 0.0033 on y, then drifts.
     */
    private Vector velocity;
    
    public HalloweenGhost(Main plugin, Player target, PumpkinHeads type) {
        this.plugin = plugin;
        this.updates = 0;
        this.player = target;
        Random rand = plugin.getRandom();
        Location loc = null;
        int trys = 0;
        while (loc == null || !loc.getBlock().getType().equals(Material.AIR) && !loc.getBlock().getType().equals(Material.CAVE_AIR)) { // Up to 16 tries to find air for the spawn; if none is found, the ghost won't spawn.
            if (trys > 15) {
                break;
            }
            // Offsets reach up to ±7 blocks on x and z and 1 to 5 blocks up. For example, rolls of
            // 1, 0.5, 0.25, 0 and 0.2 give x +3.5, y +2.0 and z -1.4.
            loc = target.getLocation().clone().add((rand.nextInt(2) == 1 ? 1 : -1) * (rand.nextDouble() * 7), rand.nextDouble() * 4 + 1 , (rand.nextInt(2) == 1 ? 1 : -1) * (rand.nextDouble() * 7));
            trys++;
        }
        // The block check is repeated because trys is also 16 when the sixteenth try did find air.
        // Without a spot, armorStand and type stay null and the first update ends the ghost.
        if (trys >= 16 && !loc.getBlock().getType().equals(Material.AIR) && !loc.getBlock().getType().equals(Material.CAVE_AIR)) {
            this.updates = 300;
            Bukkit.getLogger().log(Level.INFO, "Spawne keinen Geist.");
            return;
        }
        ArmorStand stand = (ArmorStand)loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
        loc.getWorld().spawnParticle(Particle.SMOKE_LARGE, stand.getLocation().clone().add(0, 1, 0), 40, 0.3, 0.5, 0.3, 0.0);
        loc.getWorld().playSound(loc, Sound.ENTITY_WITHER_SPAWN, 0.5f, 1.0f);
        // The stand is invisible and has no gravity, so only its armor and skull show and it
        // hovers wherever moveEntity puts it.
        stand.setVisible(false);
        stand.setGravity(false);
        stand.setSilent(true);
        ItemStack armor = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta meta = (LeatherArmorMeta) armor.getItemMeta();
        meta.setColor(Color.BLACK);
        armor.setItemMeta(meta);
        stand.setChestplate(armor);
        stand.setHelmet(type.getSkull());
        this.armorStand = stand;
        this.type = type;
        this.velocity = new Vector((rand.nextInt(2) == 1 ? 1.0 : -1.0) * (rand.nextDouble() / 200), (rand.nextInt(2) == 1 ? 1.0 : -1.0) * (rand.nextDouble() / 300), (rand.nextInt(2) == 1 ? 1.0 : -1.0) * (rand.nextDouble() / 200));
    }
    
    /**
     * Returns true once the ghost has been removed and false while it keeps living.
     */
    public boolean update() {
        // updates reaches 300 either by age or by being forced there, so any stop condition ends
        // the ghost on the next update. A player in another world ends it too, since locations of
        // two worlds can't be subtracted or measured.
        if (updates >= 300 || !player.isOnline() || armorStand == null || !armorStand.isValid() || !player.getLocation().getWorld().equals(armorStand.getLocation().getWorld())) {
            remove(false);
            return true;
        }
        // Facing is computed before the move, so the head points at the player from the old
        // position.
        calculateDirection();
        calculateMove();
        Random rand = plugin.getRandom();
        // The scream rate is a 1-in-N chance, e.g. 40 gives 2.5% per update. It must be above
        // zero, since nextInt rejects bounds of zero or less.
        if (rand.nextInt(plugin.getHalloweenGhostWorks().getScreamRate()) == 0) {
            armorStand.getLocation().getWorld().playSound(armorStand.getLocation(), Sound.ENTITY_WITHER_AMBIENT, 0.5f, 5.0f);
        }
        updates++;
        return false;
    }

    /**
     * Flags the ghost as done if it is boxed in on any axis, moves it, flags it again if it ends
     * 25 or more blocks from the player, then adds a random step to the velocity.
     */
    private void calculateMove() {
        Location loc = armorStand.getEyeLocation();
        // An axis counts as blocked only when both probes, 0.25 to either side of the next eye
        // position, hit something other than air; one free side lets the ghost continue.
        if (!loc.clone().add(0.25 + velocity.getX(), 0, 0).getBlock().getType().equals(Material.AIR) && !loc.clone().add(0.25 + velocity.getX(), 0, 0).getBlock().getType().equals(Material.CAVE_AIR) && !loc.clone().add(-0.25 + velocity.getX(), 0, 0).getBlock().getType().equals(Material.AIR) && !loc.clone().add(-0.25 + velocity.getX(), 0, 0).getBlock().getType().equals(Material.CAVE_AIR)) {
            updates = 300;
        }
        // On the vertical axis the probes sit 0.2 above and 1.0 below the eye.
        if (!loc.clone().add(0, 0.2 + velocity.getY(), 0).getBlock().getType().equals(Material.AIR) && !loc.clone().add(0, 0.2 + velocity.getY(), 0).getBlock().getType().equals(Material.CAVE_AIR) && !loc.clone().add(0, -1.0 + velocity.getY(), 0).getBlock().getType().equals(Material.AIR) && !loc.clone().add(0, -1.0 + velocity.getY(), 0).getBlock().getType().equals(Material.CAVE_AIR)) {
            updates = 300;
        }
        if (!loc.clone().add(0, 0, 0.25 + velocity.getZ()).getBlock().getType().equals(Material.AIR) && !loc.clone().add(0, 0, 0.25 + velocity.getZ()).getBlock().getType().equals(Material.CAVE_AIR) && !loc.clone().add(0, 0, -0.25 + velocity.getZ()).getBlock().getType().equals(Material.AIR) && !loc.clone().add(0, 0, -0.25 + velocity.getZ()).getBlock().getType().equals(Material.CAVE_AIR)) {
            updates = 300;
        }
        // The move still happens on the update that set the flag; removal only follows on the next
        // update.
        this.moveEntity(armorStand, velocity.getX(), velocity.getY(), velocity.getZ());
        // Measuring distance works here because update has already checked that both are in the
        // same world.
        if (armorStand.getLocation().distance(player.getLocation()) >= 25) {
            updates = 300;
        }
        Random rand = plugin.getRandom();
        // Each component gets an unbiased step below 1/300 in size, so over 300 updates it can
        // drift at most about 1 block per update away from its start.
        velocity.setX(velocity.getX() + ((rand.nextInt(2) == 1 ? 1.0 : -1.0) * (rand.nextDouble() / 300)));
        velocity.setY(velocity.getY() + ((rand.nextInt(2) == 1 ? 1.0 : -1.0) * (rand.nextDouble() / 300)));
        velocity.setZ(velocity.getZ() + ((rand.nextInt(2) == 1 ? 1.0 : -1.0) * (rand.nextDouble() / 300)));
    }

    /**
     * killed picks the death effects and a possible soul drop; otherwise only a smoke puff
     * appears. updates is set to 300 even when no stand exists, so the next update ends the ghost.
     */
    public void remove(boolean killed) {
        if (armorStand != null && armorStand.isValid()) {
            org.bukkit.World world = armorStand.getLocation().getWorld();
            if (killed) {
                world.spawnParticle(Particle.LAVA, armorStand.getLocation().clone().add(0, 1, 0), 50, 0.3, 0.5, 0.3, 0.0);
                world.playSound(armorStand.getLocation(), Sound.ENTITY_WITHER_DEATH, 0.5f, 5.0f);
                int dropRate = plugin.getHalloweenGhostWorks().getDropRate();
                // A drop rate of 0 turns soul drops off and keeps nextInt from being called with
                // zero. Otherwise the chance is 1 in dropRate, e.g. 10 gives 10%.
                if (dropRate != 0) {
                    if (plugin.getRandom().nextInt(dropRate) == 0) {
                        world.dropItemNaturally(armorStand.getLocation(), Items.getSoulItem(plugin.getConfig()));
                    }
                }
            } else {
                armorStand.getLocation().getWorld().spawnParticle(Particle.SMOKE_LARGE, armorStand.getLocation().clone().add(0, 1, 0), 40, 0.3, 0.5, 0.3, 0.0);
            }
            armorStand.remove();
        }
        updates = 300;
    }
    
    public PumpkinHeads getType() {
        return this.type;
    }
    
    public ArmorStand getArmorStand() {
        return this.armorStand;
    }
    
    /**
     * setDirection on a copied location turns the offset toward the player into yaw and pitch. The
     * yaw goes onto the server entity and the pitch onto the head pose.
     */
    private void calculateDirection() {
        Vector direction = player.getLocation().subtract(armorStand.getLocation()).toVector();
        Location loc = armorStand.getLocation().clone();
        armorStand.getLocation().getWorld().spawnParticle(Particle.SMOKE_NORMAL, armorStand.getLocation().clone().add(0, 1.5, 0), 8, 0.25, 0.3, 0.25, 0.0);
        loc.setDirection(direction);
        setEntityYaw(armorStand, loc.getYaw());
        // Pitch in degrees becomes head-pose radians through /90 * 1.5, so a pitch of 90 gives 1.5
        // rad and a pitch of 0 gives 0.
        armorStand.setHeadPose(armorStand.getHeadPose().setX(((loc.getPitch() / 90.0) * 1.5)));
    }
    
    private void setEntityYaw(org.bukkit.entity.Entity entity, float yaw) {
        net.minecraft.server.v1_14_R1.Entity handle = ((CraftEntity)entity).getHandle();
        // The yaw is written directly on the underlying server entity rather than set through the
        // Bukkit API.
        handle.yaw = yaw;
    }
    
    public void moveEntity(org.bukkit.entity.Entity entity,  double x, double y, double z) {
        net.minecraft.server.v1_14_R1.Entity handle = ((CraftEntity)entity).getHandle();
        // The entity is moved through the server entity's own move method with SELF as the move
        // type, not by teleporting.
        handle.move(EnumMoveType.SELF, new Vec3D(x, y, z));
    }
    
    public Player getPlayer() {
        return this.player;
    }
}

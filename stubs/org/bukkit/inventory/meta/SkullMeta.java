// Stand-in for the Minecraft server's API: the meta of a player head, whose textured profile has no public setter.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;
}

// Stand-in for the Minecraft 1.14 server's own classes: how an entity is moved.
package net.minecraft.server.v1_14_R1;

public enum EnumMoveType {
    SELF
}

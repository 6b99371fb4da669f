// Stand-in for the Minecraft 1.14 server's own classes: the server side of an entity, which keeps its place.
package net.minecraft.server.v1_14_R1;

public class Entity {
    public double locX;
    public double locY;
    public double locZ;
    public float yaw;
    public float pitch;

    /** The stand-in has no collisions: the entity is moved by the whole vector. */
    public void move(EnumMoveType type, Vec3D vector) {
        locX += vector.x;
        locY += vector.y;
        locZ += vector.z;
    }
}

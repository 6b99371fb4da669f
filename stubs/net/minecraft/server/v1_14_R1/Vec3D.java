// Stand-in for the Minecraft 1.14 server's own classes: a vector of a move.
package net.minecraft.server.v1_14_R1;

public class Vec3D {
    public final double x;
    public final double y;
    public final double z;

    public Vec3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

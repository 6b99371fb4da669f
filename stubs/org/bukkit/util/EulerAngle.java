// Stand-in for the Minecraft server's API: an immutable rotation in radians, such as an armour stand's head pose.
package org.bukkit.util;

public class EulerAngle {
    public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);

    private final double x;
    private final double y;
    private final double z;

    public EulerAngle(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public EulerAngle setX(double x) {
        return new EulerAngle(x, y, z);
    }
}

// Stand-in for the Minecraft server's API: a colour of leather armour.
package org.bukkit;

public final class Color {
    public static final Color BLACK = fromRGB(0);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    /**
     * No range check here; Bukkit throws for values outside 0 to 0xFFFFFF.
     */
    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    public int asRGB() {
        return rgb;
    }
}

// Stand-in for the Minecraft server's API: the running server.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any server already set, where Bukkit throws instead.
     */
    static void setServer(Server newServer) {
        server = newServer;
    }

    public static Logger getLogger() {
        return Server.logger("Server");
    }
}

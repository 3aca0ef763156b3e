// Stand-in for ProtocolLib, whose real packet classes only load inside a running Minecraft server: one ProtocolManager a server.
package com.comphenix.protocol;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class ProtocolLibrary {
    private static Server server;
    private static ProtocolManager protocolManager;

    public static ProtocolManager getProtocolManager() {
        // A new server gets a new manager here, unlike ProtocolLib, which keeps one.
        if (server != Bukkit.getServer()) {
            server = Bukkit.getServer();
            protocolManager = new ProtocolManager();
        }
        return protocolManager;
    }
}

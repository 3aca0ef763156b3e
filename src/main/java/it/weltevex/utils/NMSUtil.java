package it.weltevex.utils;

import org.bukkit.Bukkit;

public class NMSUtil {

    /**
     * True before 1.13 (read from a version such as "1.12.2-R0.1-SNAPSHOT"), where
     * PlayerCommandSendEvent and Player.updateCommands don't exist.
     */
    public boolean isLegacy() {
        // Second number of the version: "1.12.2-R0.1-SNAPSHOT" gives 12, so the server counts as
        // legacy.
        return Integer.parseInt(Bukkit.getBukkitVersion().split("[.-]")[1]) < 13;
    }
}

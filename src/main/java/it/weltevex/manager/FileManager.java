package it.weltevex.manager;

import it.weltevex.WelteVexFixer;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Keeps config.yml: saved from the jar into the data folder the first time, then read from there.
 */
public class FileManager {
    private final WelteVexFixer plugin;

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public void reloadConfig() {
        plugin.reloadConfig();
    }

    public FileManager(WelteVexFixer plugin) {
        this.plugin = plugin;
        // Copies the jar's config.yml only when absent, so edits in the data folder survive
        // restarts.
        plugin.saveDefaultConfig();
    }
}

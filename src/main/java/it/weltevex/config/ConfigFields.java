/*
 * Maps each setting to its config path and reads it on demand. Every getter finds the running
 * plugin through JavaPlugin.getPlugin and reads the FileManager's current config on each call, so
 * values follow a reload without being cached here. Callers need the plugin enabled and its file
 * manager created first.
 */
package it.weltevex.config;

import it.weltevex.WelteVexFixer;
import it.weltevex.utils.StringUtil;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public enum ConfigFields {

    BYPASS_PERMISSION("settings.bypass-permission"),
    ADMIN_PERMISSION("settings.admin-permission"),
    NOTIFY_PERMISSION("settings.notify-permission"),
    REMOVED_COMMANDS("settings.removed-commands"),
    OP_BYPASS("settings.op-bypass"),
    ALLOW_EXEMPT_PLAYERS("settings.allow-exempt-players"),
    EXEMPT_PLAYERS("settings.exempt-players"),
    BLOCK_PLUGINS_COMMAND("settings.block-plugins-command"),
    BLOCK_PLUGINS_LIST("settings.plugins"),
    BLOCKED_COMMANDS_NOTIFY("settings.blocked-commands-notify"),
    BLOCKED_COMMANDS("messages.blocked-commands"),
    NO_PERMISSIONS("messages.no-permissions"),
    NOTIFY_MESSAGE("messages.notify-message");

    /**
     * Dotted path into the config, such as "settings.op-bypass".
     */
    private final String config;

    /**
     * Passes the raw value through StringUtil.translate before returning it.
     */
    public String getString() {
        return StringUtil.translate(JavaPlugin.getPlugin(WelteVexFixer.class)
                .getFileManager().getConfig().getString(config));
    }

    /**
     * Bukkit returns an empty list when the path is missing, so loops over it simply do nothing.
     */
    public List<String> getStringList() {
        return JavaPlugin.getPlugin(WelteVexFixer.class)
                .getFileManager().getConfig().getStringList(config);
    }

    public int getInt() {
        return JavaPlugin.getPlugin(WelteVexFixer.class).getFileManager().getConfig().getInt(config);
    }

    /**
     * Bukkit yields false for a missing path, as getInt yields 0.
     */
    public boolean getBoolean() {
        return JavaPlugin.getPlugin(WelteVexFixer.class).getFileManager().getConfig().getBoolean(config);
    }

    ConfigFields(String config) {
        this.config = config;
    }
}

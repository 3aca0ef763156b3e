/*
 * Builds a map from each plugin named in the block list, and currently loaded, to the commands
 * declared in that plugin's descriptor, but only when plugin-command blocking is enabled in
 * config. On non-legacy servers it then resends command lists to online players. The map is null
 * until registerMap runs, so reload and getPluginCommands need that call first.
 */
package it.weltevex.manager;

import it.weltevex.WelteVexFixer;
import it.weltevex.config.ConfigFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PluginsManager {
    private final WelteVexFixer plugin;
    private Map<Plugin, List<Command>> pluginCommands;

    public void registerMap() {
        // A fresh map on each call means that turning blocking off leaves it empty.
        pluginCommands = new HashMap<>();
        if (ConfigFields.BLOCK_PLUGINS_COMMAND.getBoolean()) {
            for (String pluginName : ConfigFields.BLOCK_PLUGINS_LIST.getStringList()) {
                final Plugin blockedPlugin = Bukkit.getPluginManager().getPlugin(pluginName);
                // Names of plugins that are not loaded are skipped.
                if (blockedPlugin == null) {
                    continue;
                }
                pluginCommands.put(blockedPlugin, new ArrayList<>());
                // A name listed twice replaces its entry with a new list, so commands are never
                // doubled.
                final List<Command> commands = PluginCommandYamlParser.parse(blockedPlugin);
                pluginCommands.get(blockedPlugin).addAll(commands);
            }


            // Each online player's command list is resent on non-legacy servers only.
            if (!plugin.getNmsUtil().isLegacy()) {
                for (final Player online : Bukkit.getOnlinePlayers()) {
                    online.updateCommands();
                }
            }
        }
    }

    public void reload() {
        // Empties the same map object in place, so a reference already obtained from
        // getPluginCommands sees the change.
        pluginCommands.clear();
    }

    public PluginsManager(WelteVexFixer plugin) {
        this.plugin = plugin;
    }

    public Map<Plugin, List<Command>> getPluginCommands() {
        return pluginCommands;
    }
}

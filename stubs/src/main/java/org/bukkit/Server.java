// Stand-in for the Minecraft server: its version, plugins, plugin commands, scheduler and online players.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final String bukkitVersion;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager(commands);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> players = new ArrayList<>();

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Collection<String> getCommandNames() {
        Collection<String> names = new TreeSet<>(commands.keySet());
        // Built-in names are a fixed list here; a real server takes them from its registered
        // commands.
        names.addAll(Arrays.asList("plugins", "pl", "version", "ver", "help", "?"));
        return names;
    }

    public void join(Player player) {
        players.add(player);
        player.updateCommands();
    }

    public Server(String bukkitVersion) {
        this.bukkitVersion = bukkitVersion;
    }
}

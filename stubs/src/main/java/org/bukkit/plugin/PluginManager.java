// Stand-in for Bukkit's PluginManager: loads plugins from their plugin.yml, enables them and fires events at their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, PluginCommand> commands;

    public Plugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Object main = description.get("main");
        Plugin plugin = main == null ? new Plugin()
                : (Plugin) loader.loadClass(main.toString()).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.loader = loader;
        plugin.dataFolder = new File(file.getAbsoluteFile().getParentFile(), plugin.getName());
        plugins.put(plugin.getName(), plugin);
        for (Command command : PluginCommandYamlParser.parse(plugin)) {
            // Commands are registered on load; Bukkit registers a plugin's commands only when
            // enabling it.
            commands.put(command.getName().toLowerCase(), (PluginCommand) command);
            for (String alias : command.getAliases()) {
                commands.put(alias.toLowerCase(), (PluginCommand) command);
            }
        }
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        plugin.enabled = true;
        plugin.onEnable();
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.enabled;
    }

    /**
     * The plugin argument is unused and handlers run in registration order; Bukkit orders them by
     * priority.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // Handler failures propagate; Bukkit logs them and goes on to the next
                        // handler.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public PluginManager(Map<String, PluginCommand> commands) {
        this.commands = commands;
    }
}

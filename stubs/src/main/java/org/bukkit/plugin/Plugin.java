// Stand-in for Bukkit's Plugin: one loaded from a plugin.yml that names no main class is this plain plugin.
package org.bukkit.plugin;

import java.io.File;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class Plugin {
    protected Map<String, Object> description;
    protected File dataFolder;
    protected URLClassLoader loader;
    protected boolean enabled;

    public String getName() {
        return description.get("name").toString();
    }

    public Map<String, Object> getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public void onEnable() {
    }
}

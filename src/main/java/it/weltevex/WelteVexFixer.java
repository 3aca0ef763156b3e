/*
 * Entry point that sets up the config file manager, the preprocess listener and the /weltevex
 * executor, then the NMS helper and plugin-command manager, which other classes reach through
 * these getters. The command map is built ten ticks later by the scheduler rather than inline. The
 * command-list listener is added only on non-legacy servers, and tab-complete packet blocking only
 * when ProtocolLib is enabled.
 */
package it.weltevex;

import it.weltevex.commands.WelteVexCommand;
import it.weltevex.listeners.NewVersionListener;
import it.weltevex.listeners.PlayerListener;
import it.weltevex.listeners.TabListener;
import it.weltevex.manager.FileManager;
import it.weltevex.manager.PluginsManager;
import it.weltevex.utils.NMSUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WelteVexFixer extends JavaPlugin {

	private NMSUtil nmsUtil;
	private FileManager fileManager;
	private PluginsManager pluginsManager;
	/**
	 * Stays null when ProtocolLib is not enabled, since it is assigned only in that branch.
	 */
	private TabListener tabListener;

	@Override
	public void onEnable() {
		// Register file manager
		this.fileManager = new FileManager(this);

		// Register event player listener
		this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

		// Register main command
		this.getServer().getPluginCommand("weltevex").setExecutor(new WelteVexCommand(this));

		// Must exist before the legacy check below, which reads it.
		this.nmsUtil = new NMSUtil();
		this.pluginsManager = new PluginsManager(this);

		// Loads trough all the plugin's commands and registers them into a map
		Bukkit.getScheduler().runTaskLater(this, pluginsManager::registerMap, 10);

		// If the server version isn't legacy, register the onCommandSend event
		if(!nmsUtil.isLegacy()) {
			this.getServer().getPluginManager().registerEvents(new NewVersionListener(this), this);
		}

		// Only this branch creates the tab listener and calls protocol() on it to add its packet
		// listener.
		if(Bukkit.getPluginManager().isPluginEnabled("ProtocolLib")) {
			tabListener = new TabListener(this);
			tabListener.protocol();
			getLogger().info("Plugin hooked in ProtocolLib!");
		}else{
			getLogger().warning("We didn't found ProtocolLib. We suggest to use this " +
					"plugin for blocking the tab complete exploit!");
		}
	}

	public NMSUtil getNmsUtil() {
		return nmsUtil;
	}

	public FileManager getFileManager() {
		return fileManager;
	}

	public PluginsManager getPluginsManager() {
		return pluginsManager;
	}

	/**
	 * Returns null on servers without ProtocolLib enabled.
	 */
	public TabListener getTabListener() {
		return tabListener;
	}
}

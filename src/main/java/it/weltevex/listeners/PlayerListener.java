package it.weltevex.listeners;

import it.weltevex.WelteVexFixer;
import it.weltevex.config.ConfigFields;
import it.weltevex.utils.StringUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

/**
 * Decides whether a typed command is cancelled before it runs.
 */
public class PlayerListener implements Listener {

    private final WelteVexFixer plugin;

    @EventHandler
    public void onCommandProcess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // Exempt players are matched by exact, case-sensitive name.
        if (ConfigFields.ALLOW_EXEMPT_PLAYERS.getBoolean()) {
            if (ConfigFields.EXEMPT_PLAYERS.getStringList().contains(player.getName())) {
                return;
            }
        }

        // OP-Bypass section
        if (ConfigFields.OP_BYPASS.getBoolean()) {
            if (player.hasPermission(ConfigFields.BYPASS_PERMISSION.getString()) && player.isOp())
                return;
        } else if (player.hasPermission(ConfigFields.BYPASS_PERMISSION.getString()) && !player.isOp()) {
            return;
        }

        // Message is lower-cased first, so the lookups below see lower-case text with the leading
        // slash still attached.
        String message = StringUtil.getFirstWord(event.getMessage().toLowerCase());
        PluginCommand command = Bukkit.getPluginCommand(message);

        // If plugin commands are blocked and this is one of them, cancel the command's execution
        if (ConfigFields.BLOCK_PLUGINS_COMMAND.getBoolean() &&
                isPluginCommand(message.replaceFirst("/", ""))) {
            event.setCancelled(true);
            // Only this branch sends the blocked message; the other cancellations are silent
            // unless blockCommand sends one.
            player.sendMessage(ConfigFields.BLOCKED_COMMANDS.getString());
            return;
        }

        // If the command is null, it isn't a registered plugin command

        if (command != null) {
            // This checks if the command has aliases, if so, the command is only
            // blocked when it matches one of them
            if (!command.getAliases().isEmpty()) {
                // Each alias is used as a regular expression against the whole first word, slash
                // included.
                for (String alias : command.getAliases()) {
                    if (message.matches(alias) && StringUtil.blockCommand(player, message)) {
                        event.setCancelled(true);
                        return;
                    }
                }

                // A command with aliases that matched none of them is allowed through without the
                // plain check below.
                return;
            }

            // If the command doesn't have any aliases, we simply check whether we have
            // to block the command or not
            if (StringUtil.blockCommand(player, message)) {
                event.setCancelled(true);
            }
        } else {
            if (StringUtil.blockCommand(player, message)) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * True when the name equals a registered name, label or alias from the map PluginsManager
     * fills; before that scheduled fill it finds nothing.
     */
    public boolean isPluginCommand(String command) {
        for (Plugin plug : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getPluginsManager().getPluginCommands().containsKey(plug)) {
                List<Command> commands = plugin.getPluginsManager().getPluginCommands().get(plug);
                for (Command cmd : commands) {
                    // Check if it's actually the command
                    if (cmd.getName().equalsIgnoreCase(command) || cmd.getAliases().contains(command) || cmd.getLabel().equalsIgnoreCase(command))
                        return true;
                }
            }
        }

        return false;
    }

    public PlayerListener(WelteVexFixer plugin) {
        this.plugin = plugin;
    }
}

/*
 * Trims the command list the server sends a player, dropping each command whose name starts with a
 * removed-commands entry. Players who pass the bypass rule keep the full list.
 */
package it.weltevex.listeners;

import it.weltevex.WelteVexFixer;
import it.weltevex.config.ConfigFields;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandSendEvent;

public class NewVersionListener implements Listener {

    private final WelteVexFixer plugin;

    @EventHandler
    public void onCommandSend(PlayerCommandSendEvent event) {
        Player player = event.getPlayer();
        // Matches are gathered first and removed after the loops, so the event's collection is not
        // changed while it is being iterated.
        List<String> removedCommands = new ArrayList<>();

        // OP-Bypass section
        if (ConfigFields.OP_BYPASS.getBoolean()) {
            // With op-bypass on, skipping needs both the permission and op; with it off, only
            // non-op holders of the permission skip, so an op with the permission is still
            // filtered.
            if (player.hasPermission(ConfigFields.BYPASS_PERMISSION.getString()) && player.isOp()) {
                return;
            }
        } else if (player.hasPermission(ConfigFields.BYPASS_PERMISSION.getString()) && !player.isOp()) {
            return;
        }

        // We iterate trough the list of removed commands and delete them from the command completion
        for (String listedCommand : ConfigFields.REMOVED_COMMANDS.getStringList()) {
            for (String command : event.getCommands()) {
                // Prefix match: entry "pl" removes "pl" and "plugins"; only the entry is
                // lowercased.
                if (command.startsWith(listedCommand.toLowerCase())) {
                    removedCommands.add(command);
                }
            }
        }
        event.getCommands().removeAll(removedCommands);
    }

    public NewVersionListener(WelteVexFixer plugin) {
        this.plugin = plugin;
    }
}

// Stand-in for Bukkit's PlayerCommandSendEvent: the command names about to be sent to a player.
package org.bukkit.event.player;

import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerCommandSendEvent {
    private final Player player;
    private final Collection<String> commands;

    public Player getPlayer() {
        return player;
    }

    public Collection<String> getCommands() {
        return commands;
    }

    public PlayerCommandSendEvent(Player player, Collection<String> commands) {
        this.player = player;
        this.commands = commands;
    }
}

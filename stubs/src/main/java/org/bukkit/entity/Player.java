// Stand-in for Bukkit's Player: types commands and is sent the server's command list.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;

public class Player extends CommandSender {
    private Collection<String> sentCommands;

    public void chat(String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
        Bukkit.getPluginManager().callEvent(event);
        // Every message is run as a command with its first character dropped; Bukkit sends text
        // without a leading slash as chat.
        String[] words = event.getMessage().substring(1).split(" ");
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        if (!event.isCancelled() && command != null && command.getExecutor() != null) {
            command.getExecutor().onCommand(this, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void updateCommands() {
        PlayerCommandSendEvent event = new PlayerCommandSendEvent(this, Bukkit.getServer().getCommandNames());
        Bukkit.getPluginManager().callEvent(event);
        sentCommands = event.getCommands();
    }

    public Collection<String> getSentCommands() {
        return sentCommands;
    }

    public Player(String name) {
        super(name);
    }
}

// Stand-in for Bukkit's PluginCommand: a command from a plugin.yml and the executor that runs it.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    PluginCommand(String name, List<String> aliases) {
        super(name, aliases);
    }
}

// Stand-in for Bukkit's Command: a name and its aliases.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name;
    private final List<String> aliases;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    protected Command(String name, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }
}

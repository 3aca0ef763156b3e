// Stand-in for Bukkit's PluginCommandYamlParser: the commands and aliases under "commands" in a plugin.yml.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {

    public static List<Command> parse(Plugin plugin) {
        List<Command> commands = new ArrayList<>();
        Map<?, ?> section = (Map<?, ?>) plugin.getDescription().get("commands");
        if (section != null) {
            for (Map.Entry<?, ?> entry : section.entrySet()) {
                // Only aliases are read; Bukkit's parser also takes each command's description,
                // usage and permission.
                Object aliases = entry.getValue() == null ? null : ((Map<?, ?>) entry.getValue()).get("aliases");
                List<String> names = new ArrayList<>();
                if (aliases instanceof List) {
                    for (Object alias : (List<?>) aliases) {
                        names.add(alias.toString());
                    }
                } else if (aliases != null) {
                    names.add(aliases.toString());
                }
                commands.add(new PluginCommand(entry.getKey().toString(), names));
            }
        }
        return commands;
    }
}

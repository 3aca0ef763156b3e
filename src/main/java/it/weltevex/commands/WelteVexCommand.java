package it.weltevex.commands;

import it.weltevex.WelteVexFixer;
import it.weltevex.config.ConfigFields;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /weltevex; any argument count other than one prints the help screen.
 */
public class WelteVexCommand implements CommandExecutor {

    private final WelteVexFixer plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length != 1) {
            sender.sendMessage("");
            sender.sendMessage("§b§lWelteVexFixer §f1.2.5");
            sender.sendMessage("§fPlugin made by §bExampleDev");
            sender.sendMessage("");
            sender.sendMessage("§b/weltevex reload §7- §fReloads the plugin's configuration");
            sender.sendMessage("");
            return true;
        }

        // Lower-cased so subcommands match regardless of case.
        switch (args[0].toLowerCase()) {
            case "ver":
            case "version":
                sender.sendMessage("§b§lWelteVexFixer §f1.2.5");
                sender.sendMessage("§fPlugin made by §bExampleDev");
                return true;
            case "rel":
            case "reload":

                // With op-bypass on, only a sender holding the admin permission who is also op
                // reloads; without op-bypass only the admin permission is checked.
                if (!sender.hasPermission(ConfigFields.ADMIN_PERMISSION.getString()) ||
                        (ConfigFields.OP_BYPASS.getBoolean() && !sender.isOp())) {
                    sender.sendMessage(ConfigFields.NO_PERMISSIONS.getString());
                    return true;
                }

                plugin.getFileManager().reloadConfig();
                plugin.getPluginsManager().reload();
                plugin.getPluginsManager().registerMap();
                sender.sendMessage("§aConfiguration reloaded successfully!");
                return true;
        }

        // Reached only for unknown subcommands, which return false.
        return false;
    }

    public WelteVexCommand(WelteVexFixer plugin) {
        this.plugin = plugin;
    }
}

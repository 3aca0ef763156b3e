/*
 * Static helpers for chat command text. blockCommand takes the first word of a typed command,
 * checks it against the configured removed-command list, replies to the sender and can alert
 * staff. translate converts '&' colour codes, and getFirstWord cuts text at its first space.
 */
package it.weltevex.utils;

import it.weltevex.WelteVexFixer;
import it.weltevex.config.ConfigFields;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StringUtil {
    private final WelteVexFixer plugin;

    public static boolean blockCommand(CommandSender player, String message) {
        // Removes only the first slash, so "/pl x" gives "pl". The match against the list is whole
        // and ignores case.
        String firstWord = getFirstWord(message).replaceFirst("/", "");
        if (ConfigFields.REMOVED_COMMANDS.getStringList().stream().anyMatch(firstWord::equalsIgnoreCase)) {
            player.sendMessage(ConfigFields.BLOCKED_COMMANDS.getString());
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Players holding either the admin or the notify permission get the alert, with
                // the full typed text, so "/pl x" fills %command%.
                if (ConfigFields.BLOCKED_COMMANDS_NOTIFY.getBoolean() && (p.hasPermission(ConfigFields.ADMIN_PERMISSION.getString()) || p.hasPermission(ConfigFields.NOTIFY_PERMISSION.getString())))
                    p.sendMessage(ConfigFields.NOTIFY_MESSAGE.getString().replace("%player%", player.getName()).replace("%command%", message));
            }
            // Returns true on a match and false otherwise.
            return true;
        }
        return false;
    }

    public static String translate(String message) {
        // "&cHi" becomes "Hi" with the red colour code.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String getFirstWord(String text) {
        // Only the first space counts, so "/pl x y" yields "/pl", and text starting with a space
        // yields "".
        if (text.indexOf(' ') > -1) {
            return text.substring(0, text.indexOf(' '));
        }
        return text;
    }

    public StringUtil(WelteVexFixer plugin) {
        this.plugin = plugin;
    }
}

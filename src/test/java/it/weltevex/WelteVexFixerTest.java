/*
 * Runs the plugin end to end on the Server classes of this build. Each test installs a new Server,
 * writes an edited copy of the default config.yml, loads and enables the plugin, then checks what
 * players are sent and told. A new Server also gets a new ProtocolManager, so packet listeners
 * never carry over between starts. Players receive their permissions before joining, because
 * joining fires the command-list event once. Packet results are read through tabComplete, which
 * gives false whenever no listener cancelled, including when none was registered.
 */
package it.weltevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plugin as a server does: loaded from target/classes by its plugin.yml, enabled, ticked,
 * then players join, type commands and send packets.
 */
class WelteVexFixerTest {

    /**
     * Its second number, 20, is at least 13, so NMSUtil.isLegacy gives false; the 1.12.2 version
     * used for the legacy test gives 12.
     */
    private static final String V1_20 = "1.20.4-R0.1-SNAPSHOT";
    /**
     * The plugin's data folder is the parent of target/classes joined with the plugin's name, so
     * its config.yml lands here and outlives a test unless start deletes it.
     */
    private static final Path CONFIG = Path.of("target/WelteVexFixer/config.yml");
    private static final String BLOCKED = "§cYou can't use this command.";
    private static final String NO_PERMISSIONS = "§cYou don't have permission to do this.";

    @TempDir
    Path plugins;

    /**
     * Starts a server with ProtocolLib (enabled or only loaded), a plugin "Homes" with command home
     * (alias h), and this plugin with the default config.yml changed by the given pairs of texts.
     */
    private Server start(String version, boolean protocolLib, String... config) throws Exception {
        // Set first: Bukkit's static calls, and ProtocolLibrary's choice of manager, follow the
        // server set last.
        Bukkit.setServer(new Server(version));
        // With no file, saveDefaultConfig copies the jar's default, while a file written below is
        // kept as it is.
        Files.deleteIfExists(CONFIG);
        if (config.length > 0) {
            String text = Files.readString(Path.of("src/main/resources/config.yml"));
            // Arguments are (old, new) pairs applied in order to the whole file; an old text not
            // present changes nothing, and an odd count runs config[i + 1] past the end.
            for (int i = 0; i < config.length; i += 2) {
                text = text.replace(config[i], config[i + 1]);
            }
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, text);
        }
        PluginManager manager = Bukkit.getPluginManager();
        // Always loaded so it is known by name, but enabled only on request; the first test
        // expects "/" not cancelled while it is only loaded.
        var protocol = manager.loadPlugin(plugin("ProtocolLib", ""));
        if (protocolLib) {
            manager.enablePlugin(protocol);
        }
        // Homes is never enabled, yet its home command and alias h are registered, because
        // loadPlugin registers commands at load.
        manager.loadPlugin(plugin("Homes", "commands:\n  home:\n    aliases: [h]\n"));
        manager.enablePlugin(manager.loadPlugin(new File("target/classes")));
        Bukkit.getScheduler().performTicks(10);
        return Bukkit.getServer();
    }

    private File plugin(String name, String yml) throws Exception {
        Path folder = Files.createDirectories(plugins.resolve(name));
        Files.writeString(folder.resolve("plugin.yml"), "name: " + name + "\n" + yml);
        return folder.toFile();
    }

    /**
     * Permissions go on before server.join, because joining fires the command-list event and fixes
     * the names the player is sent.
     */
    private Player join(Server server, String name, String... permissions) {
        Player player = new Player(name);
        for (String permission : permissions) {
            player.addPermission(permission);
        }
        server.join(player);
        return player;
    }

    /**
     * Writes the text into the packet's first String field and returns whether any listener
     * cancelled it.
     */
    private boolean tabComplete(Player player, String text) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Client.TAB_COMPLETE);
        packet.getSpecificModifier(String.class).write(0, text);
        return ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet);
    }

    @Test
    void startsFromPluginYmlAndHooksProtocolLibOnlyWhenEnabled() throws Exception {
        Server server = start(V1_20, false);
        assertNotNull(server.getPluginCommand("weltevex").getExecutor());
        assertTrue(Files.exists(CONFIG));
        assertFalse(tabComplete(join(server, "Steve"), "/"));
    }

    @Test
    void legacyServerSendsWholeCommandList() throws Exception {
        Player player = join(start("1.12.2-R0.1-SNAPSHOT", false), "Steve");
        assertTrue(player.getSentCommands().contains("pl"));
    }

    @Test
    void listedCommandIsCancelledAndNotified() throws Exception {
        Server server = start(V1_20, false);
        Player admin = join(server, "Admin", "weltevex.notify");
        Player player = join(server, "Steve");
        player.chat("/pl x");
        // Only the label reaches the notice: "/pl x" is reported as /pl.
        assertEquals(List.of(BLOCKED), player.getMessages());
        assertEquals(List.of("§eSteve §7tried to use §e/pl"), admin.getMessages());
        player.chat("/weltevex version");
        // Index 1, because the blocked /pl x left the first message.
        assertEquals("§b§lWelteVexFixer §f1.2.5", player.getMessages().get(1));
        // The entry becomes Pl and the player types PL, so matching is expected to ignore case.
        player = join(start(V1_20, false, "[pl,", "[Pl,"), "Steve");
        player.chat("/PL");
        assertEquals(List.of(BLOCKED), player.getMessages());

        server = start(V1_20, false, "blocked-commands-notify: true", "blocked-commands-notify: false");
        admin = join(server, "Admin", "weltevex.notify");
        join(server, "Steve").chat("/pl");
        assertTrue(admin.getMessages().isEmpty());
    }

    @Test
    void bypassRules() throws Exception {
        Server server = start(V1_20, false);
        Player bypass = join(server, "Steve", "weltevex.bypass");
        Player op = join(server, "Op");
        op.setOp(true);
        bypass.chat("/pl");
        op.chat("/pl");
        assertTrue(bypass.getMessages().isEmpty());
        // An op holds every permission in this build, weltevex.bypass included, yet is expected
        // blocked while op-bypass is false.
        assertEquals(BLOCKED, op.getMessages().get(0));

        server = start(V1_20, false, "op-bypass: false", "op-bypass: true");
        op = join(server, "Op");
        op.setOp(true);
        op.chat("/pl");
        assertTrue(op.getMessages().isEmpty());

        String[] exempt = {"exempt-players: []", "exempt-players: [Alex]"};
        Player alex = join(start(V1_20, false, exempt), "Alex");
        alex.chat("/pl");
        assertEquals(List.of(BLOCKED), alex.getMessages());
        // With both exempt settings on and ProtocolLib enabled, neither the command nor its tab
        // completion is expected cancelled.
        alex = join(start(V1_20, true, exempt[0], exempt[1],
                "allow-exempt-players: false", "allow-exempt-players: true"), "Alex");
        alex.chat("/pl");
        assertTrue(alex.getMessages().isEmpty());
        assertFalse(tabComplete(alex, "/pl"));
    }

    @Test
    void commandsOfListedPluginsAreCancelled() throws Exception {
        // Missing is not loaded; the command and alias of Homes are still expected blocked.
        Server server = start(V1_20, false, "block-plugins-command: false",
                "block-plugins-command: true", "plugins: []", "plugins: [Missing, Homes]");
        Player player = join(server, "Steve");
        player.chat("/home");
        player.chat("/h");
        assertEquals(List.of(BLOCKED, BLOCKED), player.getMessages());
    }

    @Test
    void removedCommandsAreNotSentUnlessBypassed() throws Exception {
        Server server = start(V1_20, false, "pl, plugins, ", "pl, ");
        Player player = join(server, "Steve");
        // Names are sent sorted, hence the alphabetical list; all six built-in names are expected
        // gone, while the Homes commands stay.
        assertEquals(List.of("h", "home", "weltevex"), List.copyOf(player.getSentCommands()));
        assertTrue(join(server, "Alex", "weltevex.bypass").getSentCommands().containsAll(List.of("pl", "plugins")));
    }

    @Test
    void tabCompleteOfListedOrBareCommandsIsCancelled() throws Exception {
        Server server = start(V1_20, true);
        Player player = join(server, "Steve");
        assertTrue(tabComplete(player, "/pl"));
        assertTrue(tabComplete(player, "/"));
        assertFalse(tabComplete(player, "/msg hello"));
        assertFalse(tabComplete(join(server, "Alex", "weltevex.bypass"), "/pl"));
    }

    @Test
    void helpNamesTheRegisteredCommand() throws Exception {
        Player player = join(start(V1_20, false), "Steve");
        player.chat("/weltevex");
        assertTrue(player.getMessages().contains("§b/weltevex reload §7- §fReloads the plugin's configuration"));
    }

    @Test
    void reloadNeedsAdminAndOpWhenOpBypassIsOn() throws Exception {
        Server server = start(V1_20, false, "op-bypass: false", "op-bypass: true");
        // Edited on disk after start, so the old texts should hold until a reload succeeds.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("You can't", "Changed,")
                .replace("block-plugins-command: false", "block-plugins-command: true")
                .replace("plugins: []", "plugins: [Homes]"));
        Player admin = join(server, "Alex", "weltevex.admin");
        Player player = join(server, "Steve");
        Player op = join(server, "Op");
        op.setOp(true);
        admin.chat("/weltevex reload");
        player.chat("/weltevex reload");
        player.chat("/pl");
        op.chat("/weltevex reload");
        player.chat("/home");
        // With op-bypass on, weltevex.admin without op is expected refused.
        assertEquals(NO_PERMISSIONS, admin.getMessages().get(0));
        // Steve is refused and /pl still gets the old text; after the op's reload, /home is
        // blocked with the edited text.
        assertEquals(List.of(NO_PERMISSIONS, BLOCKED, "§cChanged, use this command."), player.getMessages());

        player = join(start(V1_20, false), "Steve");
        player.chat("/weltevex reload");
        assertEquals(List.of(NO_PERMISSIONS), player.getMessages());
    }
}

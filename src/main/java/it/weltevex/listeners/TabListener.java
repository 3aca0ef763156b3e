/*
 * Hooks ProtocolLib to inspect tab-complete packets sent by clients and cancels those that match
 * the removed-commands list. protocol() adds the packet listener and is called once, after
 * construction, from onEnable. Players with the bypass permission, or named in the exempt list
 * while exemptions are allowed, are left alone.
 */
package it.weltevex.listeners;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import it.weltevex.WelteVexFixer;
import it.weltevex.config.ConfigFields;

import java.util.Objects;

public class TabListener {

    /**
     * Passed to the PacketAdapter as the owning plugin.
     */
    private final WelteVexFixer welteVexFixer;

    public void protocol() {
        ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();

        disableTabComplete(protocolManager);
    }

    public void disableTabComplete(ProtocolManager protocolManager) {
        protocolManager.addPacketListener(new PacketAdapter(this.welteVexFixer,
                ListenerPriority.HIGH, PacketType.Play.Client.TAB_COMPLETE) {
            @Override
            public void onPacketReceiving(PacketEvent event) {
                try {
                    if (!event.getPacketType().equals(PacketType.Play.Client.TAB_COMPLETE)) return;
                    // Unlike the other listeners, the permission alone bypasses here, with no op
                    // check.
                    if (event.getPlayer().hasPermission(ConfigFields.BYPASS_PERMISSION.getString())) return;
                    if (ConfigFields.ALLOW_EXEMPT_PLAYERS.getBoolean()) {
                        if (ConfigFields.EXEMPT_PLAYERS.getStringList().contains(event.getPlayer().getName())) {
                            return;
                        }
                    }

                    PacketContainer packet = event.getPacket();

                    // Reads the packet's first String field as the typed text, lowercased for
                    // comparison.
                    String message = packet.getSpecificModifier(String.class).read(0).toLowerCase();
                    for (String listedCommand : Objects.requireNonNull(ConfigFields.REMOVED_COMMANDS.getStringList())) {
                        // An entry written "bukkit%colon%pl" becomes "bukkit:pl" before matching.
                        String command = listedCommand.replace("%colon%", ":").toLowerCase();

                        // Cancels when the text starts with "/" plus the entry and has no double
                        // space, or when it starts with "/" and has no space at all; the second
                        // test ignores the entry, so with entry "home", "/home set" and "/xyz" are
                        // both cancelled, while "/home  set" is not.
                        if ((message.startsWith("/" + command) && !message.contains("  "))
                                || (message.startsWith("/") && !message.contains(" "))) {
                            event.setCancelled(true);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a null list from requireNonNull, is printed and the
                    // packet proceeds unless already cancelled.
                    e.printStackTrace();
                }
            }
        });
    }

    public TabListener(WelteVexFixer welteVexFixer) {
        this.welteVexFixer = welteVexFixer;
    }
}

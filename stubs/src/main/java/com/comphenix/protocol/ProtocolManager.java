// Stand-in for ProtocolLib's ProtocolManager: hands client packets to the listeners registered for their type.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;

public class ProtocolManager {
    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    /**
     * Returns whether a listener cancelled the packet; ProtocolLib's receiveClientPacket returns
     * nothing.
     */
    public boolean receiveClientPacket(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(player, packet);
        for (PacketAdapter listener : listeners) {
            if (listener.getTypes().contains(packet.getType())) {
                listener.onPacketReceiving(event);
            }
        }
        return event.isCancelled();
    }
}

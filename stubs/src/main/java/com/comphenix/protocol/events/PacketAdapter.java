// Stand-in for ProtocolLib's PacketAdapter: a packet listener for the given packet types.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    private final List<PacketType> types;

    public List<PacketType> getTypes() {
        return types;
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    /**
     * Plugin and priority are dropped here; ProtocolLib keeps both.
     */
    public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        this.types = Arrays.asList(types);
    }
}

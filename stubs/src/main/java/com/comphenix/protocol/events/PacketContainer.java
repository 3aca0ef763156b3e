// Stand-in for ProtocolLib's PacketContainer: a packet's type and its fields, reached by field type.
package com.comphenix.protocol.events;

import java.util.HashMap;
import java.util.Map;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

public class PacketContainer {
    private final PacketType type;
    private final Map<Class<?>, StructureModifier<?>> modifiers = new HashMap<>();

    public PacketType getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T> StructureModifier<T> getSpecificModifier(Class<T> fieldType) {
        // Fields start empty until written; ProtocolLib's modifiers reflect the packet's real
        // fields.
        return (StructureModifier<T>) modifiers.computeIfAbsent(fieldType, key -> new StructureModifier<T>());
    }

    public PacketContainer(PacketType type) {
        this.type = type;
    }
}

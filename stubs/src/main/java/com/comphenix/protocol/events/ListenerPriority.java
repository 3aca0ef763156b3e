// Stand-in for ProtocolLib's ListenerPriority.
package com.comphenix.protocol.events;

public enum ListenerPriority {
    /**
     * Only HIGH here; ProtocolLib has more priorities.
     */
    HIGH
}

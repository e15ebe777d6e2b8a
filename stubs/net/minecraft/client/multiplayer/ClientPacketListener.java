// Stands in for Minecraft's ClientPacketListener: the client's connection, with the online player list.
package net.minecraft.client.multiplayer;

import java.util.Collection;

public class ClientPacketListener {
    private final Collection<PlayerInfo> onlinePlayers;

    public ClientPacketListener(Collection<PlayerInfo> onlinePlayers) {
        this.onlinePlayers = onlinePlayers;
    }

    public Collection<PlayerInfo> getOnlinePlayers() {
        return onlinePlayers;
    }
}

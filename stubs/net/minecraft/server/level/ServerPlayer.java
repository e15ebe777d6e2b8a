// Stands in for Minecraft's ServerPlayer: its system messages reach the client in this JVM as ClientChatReceivedEvents.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ServerPlayer {
    private final GameProfile gameProfile;

    public ServerPlayer(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public void sendSystemMessage(Component message) {
        NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(message));
    }
}

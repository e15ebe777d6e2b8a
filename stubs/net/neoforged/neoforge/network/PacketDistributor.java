// Stands in for NeoForge's PacketDistributor: client and server share this JVM, so the one client is every player.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, PacketFlow.SERVERBOUND);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, PacketFlow.CLIENTBOUND);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, PacketFlow.CLIENTBOUND);
    }
}

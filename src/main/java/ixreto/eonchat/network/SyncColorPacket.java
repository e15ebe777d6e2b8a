/*
 * Carries one player's colour, as a player name and a colour name, so a client can change a single
 * entry without receiving the whole table. On the client, handle stores the pair through
 * NickColorManager.setClientColor on the game thread; a serverbound copy is accepted by the
 * registration but changes nothing.
 */
package ixreto.eonchat.network;

import ixreto.eonchat.data.NickColorManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncColorPacket(String playerName, String colorName) implements CustomPacketPayload {

    public static final Type<SyncColorPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("eonchat", "sync_color"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncColorPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8,
                    SyncColorPacket::playerName,
                    ByteBufCodecs.STRING_UTF8,
                    SyncColorPacket::colorName,
                    SyncColorPacket::new
            );

    public static void handle(SyncColorPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only clientbound packets update the client's colours; the same payload reaching the
            // server is dropped here.
            if (context.flow().isClientbound()) {
                NickColorManager.setClientColor(packet.playerName, packet.colorName);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

}

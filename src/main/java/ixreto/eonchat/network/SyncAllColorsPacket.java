/*
 * Carries a whole map of player name to colour name, which the client takes as its colour table in
 * one step. RequestColorsPacket's server handler builds it as the reply. On the client, handle
 * passes the map to NickColorManager.setClientColors on the game thread and ignores any copy
 * arriving serverbound.
 */
package ixreto.eonchat.network;

import ixreto.eonchat.data.NickColorManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncAllColorsPacket(Map<String, String> colors) implements CustomPacketPayload {

    public static final Type<SyncAllColorsPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("eonchat", "sync_all_colors"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncAllColorsPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.STRING_UTF8),
                    SyncAllColorsPacket::colors,
                    SyncAllColorsPacket::new
            );

    public static void handle(SyncAllColorsPacket packet, IPayloadContext context) {
        // enqueueWork defers the update to the main game thread rather than running it where the
        // payload was received.
        context.enqueueWork(() -> {
            if (context.flow().isClientbound()) {
                NickColorManager.setClientColors(packet.colors());
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}

/*
 * Empty request for the full nickname-colour table. When it arrives at the server, its handler
 * replies with a SyncAllColorsPacket built from NickColorManager.getAllColors(), so the reply goes
 * back to the sender alone.
 */
package ixreto.eonchat.network;

import ixreto.eonchat.data.NickColorManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestColorsPacket() implements CustomPacketPayload {
    public static final Type<RequestColorsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("eonchat", "request_colors"));
    /**
     * StreamCodec.unit writes no bytes and decodes every incoming packet as this one shared
     * instance, which works because the record has no fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestColorsPacket> STREAM_CODEC =
            StreamCodec.unit(new RequestColorsPacket());

    public static void handle(RequestColorsPacket packet, IPayloadContext context) {
        // The reply is built inside enqueueWork, so the colour table is read on the game thread.
        context.enqueueWork(() -> {
            // Only the server answers, with every colour it keeps.
            if (context.flow().isServerbound()) {
                context.reply(new SyncAllColorsPacket(NickColorManager.getAllColors()));
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

}

/*
 * Tells the client which chat mode to use by sending the mode's name as one string. write and the
 * buffer constructor handle that string on each side, and handleClient maps it onto a
 * CustomChatComponent.ChatMode constant stored in the static currentMode field.
 */
package ixreto.eonchat.network;

import ixreto.eonchat.client.CustomChatComponent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncChatModePacket(String modeName) implements CustomPacketPayload {

    public static final Type<SyncChatModePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("eonchat", "sync_chat_mode"));

    public static final StreamCodec<FriendlyByteBuf, SyncChatModePacket> STREAM_CODEC =
            StreamCodec.ofMember(SyncChatModePacket::write, SyncChatModePacket::new);

    public SyncChatModePacket(FriendlyByteBuf buf) {
        this(buf.readUtf());
    }

    public static void handleClient(SyncChatModePacket packet, IPayloadContext context) {
        try {
            // The name is upper-cased before valueOf, so "eon_story" selects EON_STORY; a name
            // with no matching constant throws IllegalArgumentException.
            CustomChatComponent.currentMode = CustomChatComponent.ChatMode.valueOf(packet.modeName().toUpperCase());
        } catch (IllegalArgumentException e) {
            // An unknown mode name falls back to EON_STORY rather than keeping the previous mode.
            CustomChatComponent.currentMode = CustomChatComponent.ChatMode.EON_STORY;
        }
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUtf(modeName);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

}

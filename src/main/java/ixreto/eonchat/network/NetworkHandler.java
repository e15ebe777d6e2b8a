/*
 * Registers the four custom payloads the chat code sends, binding each type id to its stream codec
 * and handler. register must be given the payload-registration event. The three colour payloads
 * may travel either way, while the chat-mode payload is registered only toward the client.
 */
package ixreto.eonchat.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NetworkHandler {

    public static void register(final RegisterPayloadHandlersEvent event) {
        // The version string passed here applies to every payload registered through this
        // registrar.
        final PayloadRegistrar registrar = event.registrar("1.0.0");

        // Each colour type is registered both ways, so the handlers check the flow themselves.
        registrar.playBidirectional(
                SyncColorPacket.TYPE,
                SyncColorPacket.STREAM_CODEC,
                (packet, ctx) -> SyncColorPacket.handle(packet, ctx)
        );

        registrar.playBidirectional(
                RequestColorsPacket.TYPE,
                RequestColorsPacket.STREAM_CODEC,
                (packet, ctx) -> RequestColorsPacket.handle(packet, ctx)
        );

        registrar.playBidirectional(
                SyncAllColorsPacket.TYPE,
                SyncAllColorsPacket.STREAM_CODEC,
                (packet, ctx) -> SyncAllColorsPacket.handle(packet, ctx)
        );

        // Registered client-bound only, so handleClient carries no direction test of its own.
        registrar.playToClient(
                SyncChatModePacket.TYPE,
                SyncChatModePacket.STREAM_CODEC,
                SyncChatModePacket::handleClient
        );
    }
}

// Stands in for NeoForge's PayloadRegistrar and the host's payload delivery, in one JVM as in singleplayer.
package net.neoforged.neoforge.network.registration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Keeps one static map of payload registrations by id, shared across registrar instances, and
 * delivers each payload synchronously on the caller's thread.
 */
public class PayloadRegistrar {
    private record Registration<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Set<PacketFlow> flows) {
    }

    private record Context(PacketFlow flow) implements IPayloadContext {
        @Override
        public void reply(CustomPacketPayload payload) {
            deliver(payload, flow.getOpposite());
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the calling thread, unlike NeoForge, which queues it for
            // the main thread.
            return CompletableFuture.runAsync(task, Runnable::run);
        }
    }

    private static final Map<ResourceLocation, Registration<?>> REGISTERED = new HashMap<>();

    public PayloadRegistrar(String version) {
    }

    /**
     * The version is ignored here, unlike NeoForge, where it applies to later registrations.
     */
    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(reader, handler, EnumSet.of(PacketFlow.CLIENTBOUND)));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(reader, handler, EnumSet.allOf(PacketFlow.class)));
    }

    private PayloadRegistrar register(CustomPacketPayload.Type<?> type, Registration<?> registration) {
        if (REGISTERED.putIfAbsent(type.id(), registration) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    /** Encodes the payload, decodes it again and hands the copy to the handler registered for it. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, PacketFlow flow) {
        Registration<T> registration = (Registration<T>) REGISTERED.get(payload.type().id());
        if (registration == null || !registration.flows().contains(flow)) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered " + flow);
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        registration.handler().handle(registration.codec().decode(buffer), new Context(flow));
    }
}

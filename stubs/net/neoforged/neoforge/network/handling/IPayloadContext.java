// Stands in for NeoForge's IPayloadContext: a payload's direction, its reply path and the main thread's queue.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface IPayloadContext {
    void reply(CustomPacketPayload payload);

    PacketFlow flow();

    CompletableFuture<Void> enqueueWork(Runnable task);
}

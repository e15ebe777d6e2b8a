// Stands in for Minecraft's RegistryFriendlyByteBuf: the buffer a play payload is written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}

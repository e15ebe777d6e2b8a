// Stands in for Minecraft's Component: chat text, here plain text only.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}

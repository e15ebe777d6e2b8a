// Stands in for Minecraft's Style: text styles are not kept here, so there is only the empty one.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }
}

// Stands in for Minecraft's FormattedText: text that can be visited piece by piece with its style.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style);

    String getString();

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}

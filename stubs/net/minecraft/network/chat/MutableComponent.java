// Stands in for Minecraft's MutableComponent: one piece of literal text.
package net.minecraft.network.chat;

import java.util.Optional;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
        return consumer.accept(style, text);
    }

    @Override
    public String getString() {
        return text;
    }
}

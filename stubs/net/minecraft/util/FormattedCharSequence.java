// Stands in for Minecraft's FormattedCharSequence: here one line of plain text.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    String text();
}

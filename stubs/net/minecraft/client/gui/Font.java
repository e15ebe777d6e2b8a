// Stands in for Minecraft's Font: every character is 6 px wide, and lines wrap at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(FormattedCharSequence text) {
        return width(text.text());
    }

    /**
     * A word wider than maxWidth stays whole on its own line here, where Minecraft's splitter
     * would break it within the word.
     */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = null;
        for (String word : text.getString().split(" ")) {
            if (line == null) {
                line = word;
            } else if (width(line + " " + word) > maxWidth) {
                String full = line;
                lines.add(() -> full);
                line = word;
            } else {
                line += " " + word;
            }
        }
        String last = line;
        lines.add(() -> last);
        return lines;
    }
}

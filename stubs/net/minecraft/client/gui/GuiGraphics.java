// Stands in for Minecraft's GuiGraphics: draws nothing, but keeps a list of what it was asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Drawn(String kind, String text, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("%-6s %-40s at %d,%d #%08X", kind, text, x, y, color);
        }
    }

    private final PoseStack pose = new PoseStack();
    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> drawn() {
        return drawn;
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(new Drawn("fill", (maxX - minX) + "x" + (maxY - minY), minX, minY, color));
    }

    /**
     * Only the atlas and position are recorded; the size and texture coordinates are ignored, and
     * the colour is always opaque white.
     */
    public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", atlasLocation.toString(), x, y, 0xFFFFFFFF));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn("string", text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y, color, dropShadow);
    }
}

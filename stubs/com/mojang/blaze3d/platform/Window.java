// Stands in for Minecraft's Window: a fixed size and GUI scale, with no native window behind it.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;
    private final int guiScale;

    public Window(int guiScaledWidth, int guiScaledHeight, int guiScale) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
        this.guiScale = guiScale;
    }

    public long getWindow() {
        return 1L;
    }

    public int getWidth() {
        return guiScaledWidth * guiScale;
    }

    public int getHeight() {
        return guiScaledHeight * guiScale;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }
}

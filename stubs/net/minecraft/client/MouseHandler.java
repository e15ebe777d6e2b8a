// Stands in for Minecraft's MouseHandler: the pointer rests at the window's top-left corner.
package net.minecraft.client;

public class MouseHandler {
    public double xpos() {
        return 0.0;
    }

    public double ypos() {
        return 0.0;
    }
}

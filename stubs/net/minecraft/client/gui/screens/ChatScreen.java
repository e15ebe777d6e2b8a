// Stands in for Minecraft's ChatScreen: a screen whose one child is the chat input box.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;

public class ChatScreen extends Screen {
    protected EditBox input;
    private final String initial;

    public ChatScreen(String initial) {
        this.initial = initial;
    }

    @Override
    protected void init() {
        input = addRenderableWidget(new EditBox(Minecraft.getInstance().font, 4, height - 12, width - 4));
        input.setValue(initial);
    }
}

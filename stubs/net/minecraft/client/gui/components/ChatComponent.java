// Stands in for Minecraft's vanilla chat HUD. The mod takes every chat line first, so it holds nothing.
package net.minecraft.client.gui.components;

public class ChatComponent {
    public void clearMessages(boolean clearSentMsgHistory) {
    }
}

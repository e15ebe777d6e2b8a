/*
 * Holds one received chat line with its sender, content and player flag, stamped with the
 * wall-clock time it was built. Visibility and opacity are worked out from its age on each call,
 * so a renderer can poll them every frame without keeping state. The message is fully opaque for
 * the display window, then fades to zero across the fade window.
 */
package ixreto.eonchat.client;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public final class ChatMessage {

    /**
     * Both values are in milliseconds. A message stays solid for 10 s, then fades for 3 s, so it
     * is visible for 13 s in all.
     */
    public static final long DISPLAY_DURATION = 10000L;
    public static final long FADE_DURATION = 3000L;

    private final Component message;
    private final long timestamp;
    private final String senderName;
    private final Component contentComponent;
    private final boolean isPlayerMessage;
    private final long creationTime;

    public ChatMessage(Component message, String senderName, Component contentComponent, boolean isPlayerMessage) {
        this.message = message;
        this.senderName = senderName;
        this.contentComponent = contentComponent;
        this.isPlayerMessage = isPlayerMessage;
        this.timestamp = System.currentTimeMillis();
        this.creationTime = System.currentTimeMillis();
    }

    public Component getMessage() {
        return message;
    }

    public String getSenderName() {
        return senderName;
    }

    public Component getContentComponent() {
        return contentComponent;
    }

    public String getContent() {
        // Gives an empty string when no content component was given.
        return contentComponent != null ? contentComponent.getString() : "";
    }

    public boolean isPlayerMessage() {
        return isPlayerMessage;
    }

    public boolean isVisible() {
        return getAge() < DISPLAY_DURATION + FADE_DURATION;
    }

    /**
     * Counted from construction, so it keeps growing and checking it never changes the message.
     */
    public long getAge() {
        return System.currentTimeMillis() - timestamp;
    }

    public float getOpacity() {
        long age = getAge();

        if (age < DISPLAY_DURATION) {
            return 1.0F;
        }

        if (age >= DISPLAY_DURATION + FADE_DURATION) {
            return 0.0F;
        }

        // Smoothstep fade-out over the fade window
        float t = (float)(age - DISPLAY_DURATION) / FADE_DURATION;
        // Example: at age 11500 ms, t = 1500/3000 = 0.5, smoothed = 0.25 * (3 - 1) = 0.5, and
        // opacity is 0.5. At 12250 ms, t = 0.75, smoothed = 0.5625 * 1.5 = 0.84375, and opacity is
        // about 0.156.
        float smoothed = t * t * (3.0F - 2.0F * t);
        return Mth.clamp(1.0F - smoothed, 0.0F, 1.0F);
    }

    public long getCreationTime() {
        return creationTime;
    }
}

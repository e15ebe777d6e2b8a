/*
 * Replaces vanilla chat on the client. It hides the vanilla chat HUD layer, sends incoming chat
 * messages into the mod's own component instead, and draws that component right after the hotbar
 * layer. While the chat screen is open it draws the screen itself. The input box, found by
 * reflection on screen init, is moved into a 220-pixel strip centred near the bottom and drawn
 * over a translucent fill. Scrolling goes to the custom component, whose open flag is set by the
 * open and close events. Logging in asks the server for nick colours. Logging out clears the
 * messages and the colour and skin caches.
 */
package ixreto.eonchat.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import ixreto.eonchat.EonChat;
import ixreto.eonchat.data.NickColorManager;
import ixreto.eonchat.network.RequestColorsPacket;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public final class ClientEventHandler {

    private static final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Looked up once, on the first chat screen init, and then kept for all later chat screens.
     */
    private static Field inputField = null;

    @SubscribeEvent
    public void onScreenInitPre(ScreenEvent.Init.Pre event) {
        if (!(event.getScreen() instanceof ChatScreen)) {
            return;
        }

        // Locate the chat screen's input box by type so it can be accessed reflectively
        if (inputField == null) {
            // Takes the first declared field of type EditBox. If there is none, this stays null
            // and every reflective branch below is skipped.
            for (Field field : ChatScreen.class.getDeclaredFields()) {
                if (field.getType() == EditBox.class) {
                    inputField = field;
                    inputField.setAccessible(true);
                    break;
                }
            }
        }
    }

    @SubscribeEvent
    public void onScreenInitPost(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof ChatScreen screen) {
            int screenWidth = screen.width;
            int screenHeight = screen.height;

            int boxWidth = 220;
            // Example: on a screen 480 wide and 270 high, boxX = (480 - 220) / 2 = 130 and boxY =
            // 235. The edit box then sits 4 px right and 3 px down, 212 px wide.
            int boxX = (screenWidth - boxWidth) / 2;
            // The same box geometry is used again in onScreenRender. Both must stay in step, or
            // the fill will not line up with the input box.
            int boxY = screenHeight - 35;

            try {
                if (inputField != null) {
                    EditBox editBox = (EditBox) inputField.get(screen);
                    if (editBox != null) {
                        editBox.setX(boxX + 4);
                        editBox.setY(boxY + 3);
                        editBox.setWidth(boxWidth - 8);
                        editBox.setBordered(false);
                        editBox.setTextColor(0xFFFFFFFF);
                        editBox.setTextColorUneditable(0xFFFFFFFF);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Puts every EditBox among the screen's listeners in the same place. This also covers
            // the case where the reflective lookup found no field.
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof EditBox editBox) {
                    editBox.setX(boxX + 4);
                    editBox.setY(boxY + 3);
                    editBox.setWidth(boxWidth - 8);
                    editBox.setBordered(false);
                }
            }
        }
    }

    @SubscribeEvent
    public void onScreenRender(ScreenEvent.Render.Pre event) {
        if (!(event.getScreen() instanceof ChatScreen screen)) {
            return;
        }

        // Cancelling skips the vanilla chat screen render, so everything the screen shows is drawn
        // by hand below.
        event.setCanceled(true);

        if (minecraft.gui != null && minecraft.gui.getChat() != null) {
            // Empties the vanilla chat component on every frame while the chat screen is drawn.
            minecraft.gui.getChat().clearMessages(false);
        }

        screen.renderBackground(event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());

        int screenWidth = screen.width;
        int screenHeight = screen.height;

        int boxWidth = 220;
        int boxHeight = 14;
        int boxX = (screenWidth - boxWidth) / 2;
        int boxY = screenHeight - 35;

        RenderSystem.enableBlend();

        // An alpha of 0x7F makes this black fill about half transparent. Blending is turned on
        // just before it and off after the edit box is drawn.
        event.getGuiGraphics().fill(
                boxX, boxY,
                boxX + boxWidth, boxY + boxHeight,
                0x7F000000
        );

        try {
            if (inputField != null) {
                EditBox editBox = (EditBox) inputField.get(screen);
                if (editBox != null) {
                    editBox.render(event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RenderSystem.disableBlend();
    }

    // Hides the vanilla chat layer
    @SubscribeEvent
    public void onRenderGuiLayerPre(RenderGuiLayerEvent.Pre event) {
        if (event.getName().equals(VanillaGuiLayers.CHAT)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onRenderGuiLayerPost(RenderGuiLayerEvent.Post event) {
        // Drawing after the hotbar layer, with the pose pushed to z 200, puts the custom chat
        // above the hotbar. Popping the pose afterwards leaves later layers unshifted.
        if (event.getName().equals(VanillaGuiLayers.HOTBAR)) {
            CustomChatComponent chat = EonChat.getChat();
            if (chat != null && minecraft.player != null) {
                event.getGuiGraphics().pose().pushPose();
                event.getGuiGraphics().pose().translate(0, 0, 200);
                chat.render(event.getGuiGraphics(), Minecraft.getInstance().getTimer().getGameTimeDeltaTicks());
                event.getGuiGraphics().pose().popPose();
            }
        }
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.Key event) {
        // Ignored outside a world and while any screen is open, so typing in screens never clears
        // chat.
        if (minecraft.level == null || minecraft.screen != null) {
            return;
        }

        if (event.getAction() == GLFW.GLFW_PRESS) {
            long windowHandle = minecraft.getWindow().getWindow();
            boolean isF3Down = InputConstants.isKeyDown(windowHandle, GLFW.GLFW_KEY_F3);

            // The F3+D combination clears the custom chat, since the vanilla chat is no longer
            // shown.
            if (isF3Down && event.getKey() == GLFW.GLFW_KEY_D) {
                CustomChatComponent chat = EonChat.getChat();
                if (chat != null) {
                    chat.clearMessages();
                }
            }
        }
    }

    /**
     * Lowest priority lets other listeners see or change the message first. The message is then
     * stored in the custom chat and cancelled, so vanilla never shows it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onChatMessage(ClientChatReceivedEvent event) {
        CustomChatComponent chat = EonChat.getChat();
        if (chat != null) {
            chat.addMessage(event.getMessage());
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onScreenOpen(ScreenEvent.Opening event) {
        CustomChatComponent chat = EonChat.getChat();
        if (chat != null && event.getScreen() instanceof ChatScreen) {
            // The open flag set here and cleared on closing is what onMouseScroll checks before
            // taking the wheel.
            chat.setChatOpen(true);
        }
    }

    @SubscribeEvent
    public void onScreenClose(ScreenEvent.Closing event) {
        CustomChatComponent chat = EonChat.getChat();
        if (chat != null && event.getScreen() instanceof ChatScreen) {
            chat.setChatOpen(false);
        }
    }

    @SubscribeEvent
    public void onMouseScroll(ScreenEvent.MouseScrolled.Pre event) {
        if (event.getScreen() instanceof ChatScreen) {
            CustomChatComponent chat = EonChat.getChat();
            if (chat != null && chat.isChatOpen()) {
                // The minus applies to the delta before the cast truncates it, then the result is
                // multiplied by 3. A delta of 1.0 scrolls by -3, while a fractional delta such as
                // 0.5 becomes 0 and does not scroll. The event is cancelled so the vanilla screen
                // does not also scroll.
                chat.scroll((int)-event.getScrollDeltaY() * 3);
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        // The server answers with all the colours it keeps, which replace the client's.
        PacketDistributor.sendToServer(new RequestColorsPacket());
    }

    @SubscribeEvent
    public void onLeave(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears all per-session state so that messages, colours and skins from one server do not
        // carry into the next.
        CustomChatComponent chat = EonChat.getChat();
        if (chat != null) {
            chat.clearMessages();
        }

        NickColorManager.clearClientCache();
        SkinManager.clearCache();
    }
}

/*
 * Keeps a newest-first history of chat messages capped at 100 and draws them as centered bubbles
 * stacked upward from near the bottom of the screen. addMessage flattens each incoming component
 * to plain text, handles three control prefixes that change the shared static mode, animation and
 * theme settings and save them, and otherwise stores the message, splitting out a player sender
 * when the text starts with an online player's name. render pulls messages through
 * getVisibleMessages, whose result depends on chatOpen and scrollOffset as set by setChatOpen and
 * scroll. The constructor loads the saved settings before any rendering happens.
 */
package ixreto.eonchat.client;

import com.mojang.blaze3d.systems.RenderSystem;

import ixreto.eonchat.data.NickColorManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

public final class CustomChatComponent {
    
    /**
     * addMessage enforces this cap by dropping entries from the tail, which holds the oldest
     * messages.
     */
    private static final int MAX_MESSAGES = 100;
    /**
     * Number of bubbles shown while chat is closed, and also the basis for the scroll limit in
     * scroll.
     */
    private static final int MAX_VISIBLE_MESSAGES = 10;
    private static final int PADDING_HORIZONTAL = 10;
    private static final int PADDING_VERTICAL = 6;
    private static final int LINE_HEIGHT = 14;
    private static final int MESSAGE_GAP = 4;
    /**
     * Share of the scaled screen width available for text; for example, a 800 px wide screen gives
     * (int)(800 * 0.45) = 360 px.
     */
    private static final float MAX_WIDTH_RATIO = 0.45f;
    
    public enum ChatMode {
        VANILLA_PLUS,
        EON_STORY
    }

    public enum ChatTheme {
        DARK,
        MINT,
        COSMOS,
        GLASS
    }
    
    /**
     * Index 0 is always the newest message, because addMessage inserts at the front.
     */
    private final LinkedList<ChatMessage> messages = new LinkedList<>();
    private final Minecraft minecraft;
    
    private boolean chatOpen = false;
    private int scrollOffset = 0;
    /**
     * These static settings are shared by every instance and read on every frame by render;
     * loadConfig and the control messages in addMessage write them.
     */
    public static ChatMode currentMode = ChatMode.EON_STORY;
    public static boolean animationsEnabled = true;
    public static ChatTheme currentTheme = ChatTheme.DARK;
    /**
     * Resolved during class initialisation through Minecraft.getInstance(), so the client must
     * already exist when this class is first loaded.
     */
    private static final File CONFIG_FILE = new File(Minecraft.getInstance().gameDirectory, "config/eonchat_options.txt");
    
    public CustomChatComponent() {
        this.minecraft = Minecraft.getInstance();
        loadConfig();
    }

    /**
     * Writes three lines in the same order loadConfig reads them: mode name, animation flag, theme
     * name; any failure is printed and otherwise ignored.
     */
    public static void saveConfig() {
        try {
            File dir = CONFIG_FILE.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String data = currentMode.name() + "\n" + animationsEnabled + "\n" + currentTheme.name();
            Files.writeString(CONFIG_FILE.toPath(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file or missing lines leave the current values unchanged, but any exception, such
     * as an unknown enum name, resets all three settings to their defaults, including any that
     * were already parsed.
     */
    public static void loadConfig() {
        try {
            if (CONFIG_FILE.exists()) {
                List<String> lines = Files.readAllLines(CONFIG_FILE.toPath());
                if (!lines.isEmpty()) {
                    currentMode = ChatMode.valueOf(lines.get(0).trim());
                }
                if (lines.size() > 1) {
                    animationsEnabled = Boolean.parseBoolean(lines.get(1).trim());
                }
                if (lines.size() > 2) {
                    currentTheme = ChatTheme.valueOf(lines.get(2).trim());
                }
            }
        } catch (Exception e) {
            currentMode = ChatMode.EON_STORY;
            animationsEnabled = true;
            currentTheme = ChatTheme.DARK;
        }
    }
    
    public void addMessage(Component message) {
        if (message == null) return;

        StringBuilder rawTextBuilder = new StringBuilder();
        // The visitor returns an empty Optional so that visiting never stops early and every text
        // segment is appended in order.
        message.visit(
            (style, string) -> {
                rawTextBuilder.append(string);
                return Optional.empty();
            }, 
            Style.EMPTY
        );
        String fullText = rawTextBuilder.toString().trim();
        
        // Control messages are consumed rather than stored; for example,
        // "[SYSTEM_CHAT_MODE_UPDATE]: VANILLA_PLUS" switches the mode and saves, while an unknown
        // name falls back to EON_STORY without saving.
        if (fullText.startsWith("[SYSTEM_CHAT_MODE_UPDATE]:")) {
            String modeStr = fullText.substring("[SYSTEM_CHAT_MODE_UPDATE]:".length()).trim();
            try {
                currentMode = ChatMode.valueOf(modeStr);
                saveConfig();
            } catch (IllegalArgumentException e) {
                currentMode = ChatMode.EON_STORY;
            }
            return;
        }

        if (fullText.startsWith("[SYSTEM_CHAT_ANIM_UPDATE]:")) {
            String animStr = fullText.substring("[SYSTEM_CHAT_ANIM_UPDATE]:".length()).trim();
            // parseBoolean gives true only for "true" in any letter case, so any other text turns
            // animations off.
            animationsEnabled = Boolean.parseBoolean(animStr);
            saveConfig();
            return;
        }

        if (fullText.startsWith("[SYSTEM_CHAT_THEME_UPDATE]:")) {
            String themeStr = fullText.substring("[SYSTEM_CHAT_THEME_UPDATE]:".length()).trim();
            try {
                currentTheme = ChatTheme.valueOf(themeStr);
                saveConfig();
            } catch (IllegalArgumentException e) {
                // The fallback is not saved, so the config file keeps the previous theme until the
                // next successful save.
                currentTheme = ChatTheme.DARK;
            }
            return;
        }

        // Whitespace-only messages are dropped here, after the control checks, since fullText was
        // trimmed.
        if (fullText.isEmpty()) return;
        
        String sender = "";
        boolean isPlayer = false;
        // Non-player messages keep the original styled component; player messages get a plain
        // literal below, which drops the formatting of the body.
        Component contentComponent = message;
        
        if (minecraft.getConnection() != null) {
            // The sender is the first online player whose name first appears at index 0 to 2 and
            // ends at ">", ":" or "]", or at a space after a prefix such as "* ". For example,
            // "<Steve> hi" gives index 1, while "Steve joined the game" and "<Steve2> hi" are not
            // Steve's chat. When several names qualify, the iteration order decides.
            for (PlayerInfo info : minecraft.getConnection().getOnlinePlayers()) {
                String name = info.getProfile().getName();
                if (fullText.contains(name)) {
                    // indexOf returns only the first occurrence, so a name that also appears
                    // earlier in the text is judged at that earlier position.
                    int nameIdx = fullText.indexOf(name);
                    String afterName = fullText.substring(nameIdx + name.length());
                    boolean nameEnds = afterName.startsWith(">") || afterName.startsWith(":") || afterName.startsWith("]")
                            || (nameIdx > 0 && afterName.startsWith(" "));
                    if (nameIdx >= 0 && nameIdx <= 2 && nameEnds) {
                        sender = name;
                        isPlayer = true;
                        // Strips one separator and then an optional colon: "[Steve]: hi" gives
                        // afterName "]: hi", the "]" is removed to leave ": hi", and the colon is
                        // removed to leave "hi".
                        String contentText = afterName.trim();
                        if (contentText.startsWith(">") || contentText.startsWith(":") || contentText.startsWith("]")) {
                            contentText = contentText.substring(1).trim();
                        }
                        if (contentText.startsWith(":")) {
                            contentText = contentText.substring(1).trim();
                        }
                        contentComponent = Component.literal(contentText);
                        break;
                    }
                }
            }
        }
        
        // The original component is stored alongside the parsed parts, so render can fall back to
        // it when the content is null.
        messages.addFirst(new ChatMessage(message, sender, contentComponent, isPlayer));
        
        while (messages.size() > MAX_MESSAGES) {
            messages.removeLast();
        }
    }
    
    public void render(GuiGraphics graphics, float partialTick) {
        if (minecraft.player == null) return;
        
        Font font = minecraft.font;
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        
        int maxTextWidth = (int) (screenWidth * MAX_WIDTH_RATIO);
        // The bottom edge of the newest bubble sits 38 scaled pixels above the screen bottom, and
        // each later bubble is placed above the previous one.
        int baseY = screenHeight - 38;
        int screenCenterX = screenWidth / 2;
        
        int count = chatOpen ? 15 : MAX_VISIBLE_MESSAGES;
        List<ChatMessage> visible = getVisibleMessages(count);
        if (visible.isEmpty()) return;
        
        // In story mode with chat closed, only the newest visible message is drawn.
        if (currentMode == ChatMode.EON_STORY && !chatOpen) {
            ChatMessage latest = visible.get(0);
            visible.clear();
            visible.add(latest);
        }
        
        // Converts the mouse position from window pixels to GUI-scaled coordinates so it can be
        // compared with bubble bounds.
        double mouseX = minecraft.mouseHandler.xpos() * screenWidth / minecraft.getWindow().getWidth();
        double mouseY = minecraft.mouseHandler.ypos() * screenHeight / minecraft.getWindow().getHeight();
        
        int yOffset = 0;
        final int HEAD_SIZE = 14;
        final int HEAD_GAP = 5;
        final int actualHeadWidth = HEAD_SIZE + HEAD_GAP;
        
        for (ChatMessage msg : visible) {
            if (msg == null) continue;
            
            float opacity = chatOpen ? 1f : msg.getOpacity();
            float animOffset = 0;
            
            if (animationsEnabled) {
                long age = System.currentTimeMillis() - msg.getCreationTime();
                // Fades in over the first 250 ms; at age 125 the progress is 0.5, so opacity is
                // halved and easeOut is 0.75, which gives a downward offset of (1 - 0.75) * 4 = 1
                // px.
                if (age < 250) {
                    float progress = age / 250f;
                    float easeOut = 1 - (1 - progress) * (1 - progress);
                    opacity *= progress;
                    animOffset = (1 - easeOut) * 4;
                }
            }
            
            // A skipped bubble does not advance yOffset, so the next message takes its place on
            // screen.
            if (opacity <= 0.03f) continue;
            
            String sender = msg.getSenderName();
            Component contentComponent = msg.getContentComponent();
            if (contentComponent == null) contentComponent = msg.getMessage();
            
            int headerTextWidth = 0;
            boolean renderAsPlayer = msg.isPlayerMessage() && sender != null && !sender.isEmpty();
            
            if (renderAsPlayer) {
                // The header is the 19 px head area plus the width of "[name]: ", and this is
                // subtracted from the wrap width for the body.
                headerTextWidth = actualHeadWidth + font.width("[" + sender + "]: ");
            }
            
            int allowedTextWidth = renderAsPlayer ? maxTextWidth - headerTextWidth : maxTextWidth;
            // The wrap width never drops below 20 px, even when a long name leaves little or
            // negative room.
            List<FormattedCharSequence> lines = font.split(contentComponent, Math.max(20, allowedTextWidth));
            
            int maxLineWidth = 0;
            for (FormattedCharSequence line : lines) {
                int lineW = font.width(line);
                // For player messages the header width is added to every line's width, although
                // only the first line is drawn after the header.
                maxLineWidth = renderAsPlayer ? Math.max(maxLineWidth, headerTextWidth + lineW) : Math.max(maxLineWidth, lineW);
            }
            
            int bgWidth = maxLineWidth + PADDING_HORIZONTAL * 2;
            // For example, two lines give 14 * 2 + 6 * 2 = 40 px; an empty split still reserves
            // one line.
            int bgHeight = LINE_HEIGHT * Math.max(1, lines.size()) + PADDING_VERTICAL * 2;
            int bgX = screenCenterX - bgWidth / 2;
            // The bubble's bottom edge is baseY minus the height already stacked below it, and
            // animOffset shifts a fading-in bubble down.
            int bgY = (int) (baseY - yOffset - bgHeight + animOffset);

            // Hover highlighting only applies while chat is open, since the mouse is otherwise not
            // in use.
            boolean isHovered = chatOpen && mouseX >= bgX && mouseX <= bgX + bgWidth && mouseY >= bgY && mouseY <= bgY + bgHeight;
            
            int baseBgColor;
            if (currentTheme == ChatTheme.MINT) {
                // Each theme has an ARGB pair for normal and hovered backgrounds; colorWithOpacity
                // then scales their alpha.
                baseBgColor = isHovered ? 0x990A3326 : 0x7F0D241E;
            } else if (currentTheme == ChatTheme.COSMOS) {
                baseBgColor = isHovered ? 0x99240A33 : 0x7F180D24;
            } else if (currentTheme == ChatTheme.GLASS) {
                baseBgColor = isHovered ? 0x4DFFFFFF : 0x1AFFFFFF;
            } else { // DARK default
                baseBgColor = isHovered ? 0xAA1A1A1A : 0x7F000000;
            }
            int bgColor = colorWithOpacity(baseBgColor, opacity);
            
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            graphics.fill(bgX, bgY, bgX + bgWidth, bgY + bgHeight, bgColor);
            
            graphics.pose().pushPose();
            // Moves text and heads forward in depth so they draw over the background fill.
            graphics.pose().translate(0, 0, 500);
            
            int contentStartX = bgX + PADDING_HORIZONTAL;
            int contentY = bgY + PADDING_VERTICAL;
            
            RenderSystem.setShaderColor(1f, 1f, 1f, opacity);
            int baseTextColor = 0xFFFFFFFF;
            
            if (renderAsPlayer) {
                int nickColor = NickColorManager.getColor(sender);
                if (isHovered) {
                    // A nick color of pure white or zero is replaced on hover so the highlight
                    // stays visible; other colors are kept.
                    nickColor = nickColor == 0xFFFFFF || nickColor == 0 ? 0xFFFFFF00 : nickColor;
                }
                // Forces full alpha before scaling, because getColor may return a bare RGB value.
                int nickColorFinal = colorWithOpacity(nickColor | 0xFF000000, opacity);
                int textColorFinal = colorWithOpacity(baseTextColor, opacity);
                
                FormattedCharSequence firstLine = !lines.isEmpty() ? lines.get(0) : FormattedCharSequence.EMPTY;
                
                int lineY = contentY + 2;
                
                // Draw Avatar
                ResourceLocation skinLoc = SkinManager.getPlayerSkin(sender);
                // With HEAD_SIZE equal to LINE_HEIGHT, this centring offset is 0 and the head
                // starts at contentY.
                int headY = contentY + (LINE_HEIGHT - HEAD_SIZE) / 2;
                
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
                RenderSystem.setShaderColor(1f, 1f, 1f, opacity);
                
                // Base face and Hat overlay
                graphics.blit(skinLoc, contentStartX, headY, HEAD_SIZE, HEAD_SIZE, 8f, 8f, 8, 8, 64, 64);
                // Both blits read an 8x8 region of a 64x64 skin and scale it to 14 px: the face at
                // (8,8), then the hat layer at (40,8) on top.
                graphics.blit(skinLoc, contentStartX, headY, HEAD_SIZE, HEAD_SIZE, 40f, 8f, 8, 8, 64, 64);
                
                // Restores the texture shader and full shader color so the opacity set for the
                // head does not carry over.
                RenderSystem.setShader(GameRenderer::getPositionTexShader);
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                
                int drawX = contentStartX + actualHeadWidth;
                
                // Draw [Name]:
                graphics.drawString(font, "[", drawX, lineY + 1, nickColorFinal, true);
                drawX += font.width("[");
                graphics.drawString(font, sender, drawX, lineY + 1, nickColorFinal, true);
                drawX += font.width(sender);
                graphics.drawString(font, "]: ", drawX, lineY + 1, nickColorFinal, true);
                drawX += font.width("]: ");
                
                // The first wrapped line is drawn on the same row as the header, directly after
                // "]: ".
                graphics.drawString(font, firstLine, drawX, lineY + 1, textColorFinal, true);
                
                if (lines.size() > 1) {
                    // Continuation lines, which also set the bubble height, are drawn under the
                    // head, starting from index 1.
                    for (int i = 1; i < lines.size(); i++) {
                        FormattedCharSequence nextLine = lines.get(i);
                        // Continuation rows step down by LINE_HEIGHT from contentY, matching the
                        // bubble height computed earlier.
                        int nextLineY = contentY + (i * LINE_HEIGHT) + 2;
                        graphics.drawString(font, nextLine, contentStartX, nextLineY + 1, textColorFinal, true);
                    }
                }
            } else {
                int sysColorFinal = colorWithOpacity(baseTextColor, opacity);
                for (int i = 0; i < lines.size(); i++) {
                    FormattedCharSequence line = lines.get(i);
                    int lineY = contentY + i * LINE_HEIGHT + 2;
                    // System lines are drawn at lineY without the extra 1 px that player text
                    // gets.
                    graphics.drawString(font, line, contentStartX, lineY, sysColorFinal, true);
                }
            }
            
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            graphics.pose().popPose();
            // Stacks the next bubble above this one with a 4 px gap.
            yOffset += bgHeight + MESSAGE_GAP;
        }
        
        RenderSystem.disableBlend();
    }
    
    /**
     * Scales the alpha byte by opacity and treats an alpha of 0 as fully opaque; for example,
     * 0x7F000000 at 0.5 gives (int)(127 * 0.5) = 63 as the new alpha.
     */
    private int colorWithOpacity(int argb, float opacity) {
        int originalAlpha = (argb >> 24) & 0xFF;
        if (originalAlpha == 0) {
            originalAlpha = 0xFF; // по умолчанию полная непрозрачность
        }
        int newAlpha = (int) (originalAlpha * opacity);
        return (newAlpha << 24) | (argb & 0x00FFFFFF);
    }
    
    /**
     * With chat closed, messages that are no longer visible are skipped and scrolling is ignored;
     * with chat open, visibility is ignored and the newest scrollOffset messages are skipped
     * before up to max messages are collected.
     */
    private List<ChatMessage> getVisibleMessages(int max) {
        List<ChatMessage> result = new ArrayList<>();
        int skipped = 0;
        for (ChatMessage msg : messages) {
            if (!chatOpen && !msg.isVisible()) continue;
            if (chatOpen && skipped < scrollOffset) {
                skipped++;
                continue;
            }
            result.add(msg);
            if (result.size() >= max) break;
        }
        return result;
    }
    
    public void clearMessages() { messages.clear(); }
    
    public void setChatOpen(boolean open) {
        this.chatOpen = open;
        // Closing the chat resets scrolling, so it reopens at the newest message.
        if (!open) scrollOffset = 0;
    }
    
    public boolean isChatOpen() { return chatOpen; }
    
    public void scroll(int amount) {
        if (chatOpen) {
            // The limit is the history size minus 10 even though the open view shows 15; for
            // example, 25 messages allow an offset of at most 15.
            int maxScroll = Math.max(0, messages.size() - MAX_VISIBLE_MESSAGES);
            scrollOffset = Mth.clamp(scrollOffset + amount, 0, maxScroll);
        }
    }
}

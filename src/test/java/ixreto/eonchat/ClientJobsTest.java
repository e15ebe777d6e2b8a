/*
 * Runs the client side of the mod on the static host that ClientHostTest builds once per class,
 * and reads results off the draw records of one HUD frame. The host, the chat and the settings are
 * shared by every test here, so emptyChat resets the messages, the open screen, the mode and the
 * theme before each test.
 */
package ixreto.eonchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import ixreto.eonchat.client.SkinManager;
import ixreto.eonchat.data.NickColorManager;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client's jobs, on one client loaded as NeoForge loads it. */
class ClientJobsTest extends ClientHostTest {

    @BeforeEach
    void emptyChat() {
        EonChat.getChat().clearMessages();
        host.minecraft.setScreen(null);
        // Story mode with the dark theme is the baseline that the count and colour assertions
        // below assume, so a switch made by one test does not leak into the next.
        say("[SYSTEM_CHAT_MODE_UPDATE]:EON_STORY");
        say("[SYSTEM_CHAT_THEME_UPDATE]:DARK");
    }

    static List<GuiGraphics.Drawn> drawn(String kind, GuiGraphics graphics) {
        return graphics.drawn().stream().filter(drawn -> drawn.kind().equals(kind)).collect(Collectors.toList());
    }

    static List<String> strings(GuiGraphics graphics) {
        return drawn("string", graphics).stream().map(GuiGraphics.Drawn::text).collect(Collectors.toList());
    }

    @Test
    void loadsOnAClientAndTakesTheChat() {
        assertNotNull(EonChat.getChat());
        assertSame(Config.SPEC, host.container.getConfig(ModConfig.Type.COMMON));
        // A cancelled ClientChatReceivedEvent means the mod took the line, so vanilla chat does
        // not also show it. The frame then draws it as the mod's own bubble.
        ClientChatReceivedEvent event = NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(Component.literal("hello")));
        assertTrue(event.isCanceled());
        assertEquals(List.of("hello"), strings(host.frame()));
    }

    @Test
    void drawsPlayerAndSystemBubbles() {
        say("<Steve> hi");
        GuiGraphics player = host.frame();
        // A player line is split into the bracketed name and the text, and the head is blitted
        // from the skin that the host listed for Steve.
        assertEquals(List.of("[", "Steve", "]: ", "hi"), strings(player));
        assertEquals("minecraft:skins/steve", drawn("blit", player).get(0).text());

        say("Server restarts soon");
        GuiGraphics system = host.frame();
        assertEquals(List.of("Server restarts soon"), strings(system));
        assertTrue(drawn("blit", system).isEmpty());
        assertEquals(0x7F000000, drawn("fill", system).get(0).color());

        say("Steve joined the game");
        assertEquals(List.of("Steve joined the game"), strings(host.frame()));
        // Steve2 is not one of the listed players, Steve and Alex, and the test expects the whole
        // line drawn as given, brackets included.
        say("<Steve2> hi");
        assertEquals(List.of("<Steve2> hi"), strings(host.frame()));
    }

    @Test
    void modeDecidesHowManyBubblesShowAndThemeTheirColour() {
        say("one");
        say("two");
        // In EON_STORY only the newest bubble is drawn. In VANILLA_PLUS, twelve lines give ten
        // fills, so that mode shows at most ten.
        assertEquals(List.of("two"), strings(host.frame()));

        say("[SYSTEM_CHAT_MODE_UPDATE]:VANILLA_PLUS");
        say("[SYSTEM_CHAT_THEME_UPDATE]:COSMOS");
        IntStream.range(0, 12).forEach(i -> say("line " + i));
        List<GuiGraphics.Drawn> fills = drawn("fill", host.frame());
        assertEquals(10, fills.size());
        assertEquals(0x7F180D24, fills.get(0).color());
    }

    @Test
    void wrappedPlayerMessageDrawsEveryWordOnce() {
        String words = IntStream.rangeClosed(1, 30).mapToObj(i -> "word" + i).collect(Collectors.joining(" "));
        say("<Alex> " + words);
        List<String> drawn = strings(host.frame());
        // The first three strings are the name parts "[", "Alex" and "]: ", and the rest are
        // wrapped rows. Joined again with spaces, the rows must equal the 30 words, so no word is
        // lost or doubled at a break.
        List<String> rows = drawn.subList(3, drawn.size());
        assertTrue(rows.size() >= 3);
        assertEquals(words, String.join(" ", rows));
    }

    @Test
    void hidesTheVanillaChatLayerOnly() {
        assertTrue(NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(new GuiGraphics(), VanillaGuiLayers.CHAT)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(new GuiGraphics(), VanillaGuiLayers.HOTBAR)).isCanceled());
    }

    @Test
    void chatScreenOpensTheChatAndDrawsTheCentredBox() {
        IntStream.range(0, 20).forEach(i -> say("line " + i));
        ChatScreen screen = new ChatScreen("");
        host.minecraft.setScreen(screen);
        assertTrue(EonChat.getChat().isChatOpen());
        // Opening the screen raises the count from the single bubble of EON_STORY to fifteen fills
        // for twenty lines.
        assertEquals(15, drawn("fill", host.frame()).size());

        EditBox input = (EditBox) host.minecraft.screen.children().get(0);
        // The GUI is 427 wide, and (427 − 212) / 2 gives 107 after integer division, so the input
        // box is centred.
        assertEquals(107, input.getX());
        assertEquals(212, input.getWidth());

        GuiGraphics graphics = new GuiGraphics();
        assertTrue(NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, 0, 0, 1.0F)).isCanceled());
        // Cancelling the render pre event stops the vanilla screen from drawing. The mod's box is
        // 8 wider than the input and starts 4 to the left of it: 220 = 212 + 8 and 103 = 107 − 4.
        assertTrue(graphics.drawn().contains(new GuiGraphics.Drawn("fill", "220x14", 103, 205, 0x7F000000)));

        host.minecraft.setScreen(null);
        assertFalse(EonChat.getChat().isChatOpen());
    }

    @Test
    void wheelScrollsTheOpenChatWithinItsHistory() {
        IntStream.rangeClosed(1, 25).forEach(i -> say("m" + i));
        ChatScreen screen = new ChatScreen("");
        assertFalse(NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, -1.0)).isCanceled());

        host.minecraft.setScreen(screen);
        assertTrue(NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, -1.0)).isCanceled());
        // One notch down moves the first drawn line from m25 to m22. At that rate ten more notches
        // would pass m1, yet m10 is expected, so the scroll is capped. Ten notches up return to
        // m25 and go no further.
        assertEquals("m22", strings(host.frame()).get(0));
        IntStream.range(0, 10).forEach(i -> NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, -1.0)));
        assertEquals("m10", strings(host.frame()).get(0));
        IntStream.range(0, 10).forEach(i -> NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, 1.0)));
        assertEquals("m25", strings(host.frame()).get(0));
    }

    @Test
    void f3AndDClearsTheChat() {
        say("hello");
        // D alone leaves the chat as it is. HELD_KEYS stands in for the key state the mod reads,
        // so F3 is held only around the second press.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_D, GLFW.GLFW_PRESS));
        assertEquals(List.of("hello"), strings(host.frame()));

        InputConstants.HELD_KEYS.add(GLFW.GLFW_KEY_F3);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_D, GLFW.GLFW_PRESS));
        // The set is static and shared with every later test, so F3 must not stay held.
        InputConstants.HELD_KEYS.clear();
        assertTrue(host.frame().drawn().isEmpty());
    }

    @Test
    void logoutClearsMessagesAndColours() {
        say("hello");
        NickColorManager.setClientColor("Steve", "red");
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertTrue(host.frame().drawn().isEmpty());
        assertEquals(0xFFFFFF, NickColorManager.getColor("Steve"));
    }

    @Test
    void headsComeFromThePlayerListElseTheOfflineDefault() {
        // The expected texture is the one the host listed for Alex, asked for as "alex". Notch is
        // not listed, so Notch gets the default skin for the UUID built from "OfflinePlayer:" and
        // the name, and an empty name gets the plain default.
        assertEquals(ResourceLocation.withDefaultNamespace("skins/alex"), SkinManager.getPlayerSkin("alex"));
        UUID offline = UUID.nameUUIDFromBytes("OfflinePlayer:Notch".getBytes(StandardCharsets.UTF_8));
        assertEquals(DefaultPlayerSkin.get(offline).texture(), SkinManager.getPlayerSkin("Notch"));
        assertEquals(DefaultPlayerSkin.getDefaultTexture(), SkinManager.getPlayerSkin(""));
    }
}

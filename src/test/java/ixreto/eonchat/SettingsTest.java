/*
 * Checks the client settings on a host of its own rather than ClientHostTest's, because the
 * options file has to exist before the host loads the mod. The file holds mode, animations and
 * theme, one per line. The tests run in method-name order, so the one that overwrites the file
 * with a bad theme runs last.
 */
package ixreto.eonchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixreto.eonchat.client.CustomChatComponent;
import ixreto.eonchat.client.CustomChatComponent.ChatMode;
import ixreto.eonchat.client.CustomChatComponent.ChatTheme;
import ixreto.eonchat.example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The three client settings: read at start, set by control lines, kept in the options file. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class SettingsTest {

    @TempDir
    static Path gameDirectory;
    static Path options;
    static ExampleHost host;

    @BeforeAll
    static void load() throws IOException {
        options = gameDirectory.resolve("config/eonchat_options.txt");
        Files.createDirectories(options.getParent());
        Files.writeString(options, "VANILLA_PLUS\nfalse\nCOSMOS");
        host = new ExampleHost(Dist.CLIENT, gameDirectory.toFile());
    }

    static void say(String line) {
        host.steve.sendSystemMessage(Component.literal(line));
    }

    @Test
    void controlLinesSetSettingsAndAreKeptNotShown() throws IOException {
        assertEquals(ChatMode.VANILLA_PLUS, CustomChatComponent.currentMode);
        assertFalse(CustomChatComponent.animationsEnabled);
        assertEquals(ChatTheme.COSMOS, CustomChatComponent.currentTheme);

        say("[SYSTEM_CHAT_MODE_UPDATE]:EON_STORY");
        say("[SYSTEM_CHAT_ANIM_UPDATE]:true");
        say("[SYSTEM_CHAT_THEME_UPDATE]:GLASS");
        // Control lines draw nothing, and each one is saved at once in the same three-line order.
        assertTrue(host.frame().drawn().isEmpty());
        assertEquals("EON_STORY\ntrue\nGLASS", Files.readString(options));

        say("[SYSTEM_CHAT_MODE_UPDATE]:VANILLA_PLUS");
        say("[SYSTEM_CHAT_MODE_UPDATE]:SIDEWAYS");
        say("[SYSTEM_CHAT_THEME_UPDATE]:PURPLE");
        // SIDEWAYS and PURPLE are not known values. The mode falls back to EON_STORY even though
        // VANILLA_PLUS came just before, and the theme falls back to DARK.
        assertEquals(ChatMode.EON_STORY, CustomChatComponent.currentMode);
        assertEquals(ChatTheme.DARK, CustomChatComponent.currentTheme);
    }

    @Test
    void unreadableOptionsFileGivesEveryDefault() throws IOException {
        Files.writeString(options, "VANILLA_PLUS\nfalse\nPURPLE");
        // Only the theme is bad, yet loadConfig drops the valid first two lines as well, and every
        // setting takes its default.
        CustomChatComponent.loadConfig();
        assertEquals(ChatMode.EON_STORY, CustomChatComponent.currentMode);
        assertTrue(CustomChatComponent.animationsEnabled);
        assertEquals(ChatTheme.DARK, CustomChatComponent.currentTheme);
    }
}

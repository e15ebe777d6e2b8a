package ixreto.eonchat;

import ixreto.eonchat.example.ExampleHost;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** One client with its integrated server, loaded as NeoForge loads the mod, for a test class. */
abstract class ClientHostTest {

    @TempDir
    static Path gameDirectory;
    static ExampleHost host;

    @BeforeAll
    static void load() {
        host = new ExampleHost(Dist.CLIENT, gameDirectory.toFile());
        // Bubbles fade in over 250 ms; without the animation a frame does not race the clock.
        say("[SYSTEM_CHAT_ANIM_UPDATE]:false");
    }

    /** A chat line from the server. */
    static void say(String line) {
        host.steve.sendSystemMessage(Component.literal(line));
    }
}

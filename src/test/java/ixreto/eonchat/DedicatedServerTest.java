/*
 * Builds a host as a dedicated server, with no Minecraft instance, and checks that the client part
 * stays unloaded while the command still works. No chat component exists, a received chat line is
 * left uncancelled for vanilla, and /eonchat color still stores the colour in the server map.
 */
package ixreto.eonchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import ixreto.eonchat.data.NickColorManager;
import ixreto.eonchat.example.ExampleHost;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DedicatedServerTest {

    @Test
    void loadsWithoutTheClientAndRegistersTheCommand(@TempDir Path gameDirectory) throws CommandSyntaxException {
        ExampleHost host = new ExampleHost(Dist.DEDICATED_SERVER, gameDirectory.toFile());
        assertNull(EonChat.getChat());
        assertFalse(NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(Component.literal("hello"))).isCanceled());

        host.command("eonchat color gold");
        assertEquals("gold", NickColorManager.getAllColors().get("Steve"));
    }
}

/*
 * Drives the /eonchat command and the mod's payloads through the same in-JVM client and integrated
 * server that ClientHostTest loads. It checks the server's colour map, the client's colour cache
 * and the client's static settings. These are kept between tests, so a test that needs a known
 * starting point sets that point itself.
 */
package ixreto.eonchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import ixreto.eonchat.client.CustomChatComponent;
import ixreto.eonchat.client.CustomChatComponent.ChatMode;
import ixreto.eonchat.client.CustomChatComponent.ChatTheme;
import ixreto.eonchat.data.NickColorManager;
import ixreto.eonchat.network.RequestColorsPacket;
import ixreto.eonchat.network.SyncAllColorsPacket;
import ixreto.eonchat.network.SyncChatModePacket;
import ixreto.eonchat.network.SyncColorPacket;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The command and the payloads, between a client and its integrated server. */
class ServerAndNetworkTest extends ClientHostTest {

    @Test
    void everyPayloadIsRegisteredInItsDirections() {
        PacketDistributor.sendToServer(new RequestColorsPacket());
        PacketDistributor.sendToAllPlayers(new SyncColorPacket("Alex", "blue"));
        PacketDistributor.sendToAllPlayers(new SyncAllColorsPacket(Map.of("Alex", "blue")));
        PacketDistributor.sendToPlayer(host.steve, new SyncChatModePacket("eon_story"));
        // Each send above goes in a direction its payload is registered for, and the mode payload
        // is expected to fail when sent towards the server.
        assertThrows(IllegalStateException.class, () -> PacketDistributor.sendToServer(new SyncChatModePacket("eon_story")));
    }

    @Test
    void colorCommandSetsTheNameColourThatTheClientDraws() throws CommandSyntaxException {
        host.command("eonchat color red");
        assertEquals("red", NickColorManager.getAllColors().get("Steve"));
        say("<Steve> hi");
        GuiGraphics.Drawn name = host.frame().drawn().stream().filter(drawn -> drawn.text().equals("Steve")).findFirst().orElseThrow();
        // This is red's ChatFormatting colour 0xFF5555, drawn with an opaque alpha byte.
        assertEquals(0xFFFF5555, name.color());

        // pink is not a colour literal, a bare color has no command, and a source with no player
        // fails in getPlayerOrException. None of these three changes the server's red.
        assertThrows(CommandSyntaxException.class, () -> host.command("eonchat color pink"));
        assertThrows(CommandSyntaxException.class, () -> host.command("eonchat color"));
        assertThrows(CommandSyntaxException.class,
                () -> host.dispatcher.execute("eonchat color blue", new CommandSourceStack(null)));
        assertEquals("red", NickColorManager.getAllColors().get("Steve"));
    }

    @Test
    void joiningReplacesTheClientsColoursWithTheServers() throws CommandSyntaxException {
        host.command("eonchat color aqua");
        NickColorManager.setClientColor("Alex", "gold");
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        assertEquals(0x55FFFF, NickColorManager.getColor("Steve"));
        // Alex's gold was only ever on the client, so after joining it is gone and getColor gives
        // white. Steve's aqua comes from the server.
        assertEquals(0xFFFFFF, NickColorManager.getColor("Alex"));
    }

    @Test
    void modeThemeAndAnimationCommandsReachThePlayer() throws CommandSyntaxException {
        host.command("eonchat mode vanilla_plus");
        assertEquals(ChatMode.VANILLA_PLUS, CustomChatComponent.currentMode);
        // The static fields are checked right after each command, so mode, theme and animations
        // all take effect within the call in this single JVM.
        host.command("eonchat theme mint");
        assertEquals(ChatTheme.MINT, CustomChatComponent.currentTheme);
        host.command("eonchat animations true");
        assertTrue(CustomChatComponent.animationsEnabled);
        host.command("eonchat animations false");
        assertFalse(CustomChatComponent.animationsEnabled);
    }

    @Test
    void serverBoundColourPayloadsChangeNothing() {
        // An empty full sync clears the client cache first, since earlier tests leave colours
        // behind. The two server-bound sends after it must then leave Alex white.
        PacketDistributor.sendToAllPlayers(new SyncAllColorsPacket(Map.of()));
        PacketDistributor.sendToServer(new SyncColorPacket("Alex", "gold"));
        PacketDistributor.sendToServer(new SyncAllColorsPacket(Map.of("Alex", "gold")));
        assertEquals(0xFFFFFF, NickColorManager.getColor("Alex"));
        PacketDistributor.sendToAllPlayers(new SyncAllColorsPacket(Map.of("Alex", "gold", "Steve", "dark_blue")));
        // gold is 0xFFAA00 and dark_blue is 0x0000AA, with no alpha byte, as getColor returns
        // them.
        assertEquals(List.of(0xFFAA00, 0x0000AA), List.of(NickColorManager.getColor("Alex"), NickColorManager.getColor("Steve")));
    }

    @Test
    void chatModePayloadIgnoresCaseAndFallsBackToEonStory() {
        PacketDistributor.sendToPlayer(host.steve, new SyncChatModePacket("Vanilla_Plus"));
        assertEquals(ChatMode.VANILLA_PLUS, CustomChatComponent.currentMode);
        // An unknown mode does not keep the previous VANILLA_PLUS but falls back to EON_STORY.
        PacketDistributor.sendToPlayer(host.steve, new SyncChatModePacket("sideways"));
        assertEquals(ChatMode.EON_STORY, CustomChatComponent.currentMode);
    }
}

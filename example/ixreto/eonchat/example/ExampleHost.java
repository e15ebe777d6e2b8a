package ixreto.eonchat.example;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import ixreto.eonchat.EonChat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Does NeoForge's part in loading EonChat, over the stand-ins of stubs/: a client with its
 * integrated server in one JVM, as in singleplayer, or a dedicated server. Steve is the local
 * player, and Steve and Alex are online.
 */
public final class ExampleHost {

    public final ModContainer container = new ModContainer();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final ServerPlayer steve = new ServerPlayer(profile("Steve"));
    /** Null on a dedicated server. */
    public final Minecraft minecraft;

    public ExampleHost(Dist dist, File gameDirectory) {
        FMLEnvironment.dist = dist;
        if (dist.isClient()) {
            minecraft = new Minecraft(gameDirectory, new Window(427, 240, 2));
            minecraft.player = new LocalPlayer(new ClientPacketListener(List.of(listed("Steve"), listed("Alex"))));
            minecraft.level = new ClientLevel();
        } else {
            minecraft = null;
        }

        IEventBus modBus = BusBuilder.builder().build();
        new EonChat(modBus, container);
        modBus.post(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            modBus.post(new FMLClientSetupEvent());
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        if (dist.isClient()) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        }
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.randomUUID(), name);
    }

    private static PlayerInfo listed(String name) {
        return new PlayerInfo(profile(name), new PlayerSkin(ResourceLocation.withDefaultNamespace("skins/" + name.toLowerCase())));
    }

    /** Runs a command typed by Steve, given without its slash. */
    public int command(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, new CommandSourceStack(steve));
    }

    /** Draws one HUD frame up to the hotbar layer, after which the mod draws its chat. */
    public GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, VanillaGuiLayers.HOTBAR));
        return graphics;
    }

    /**
     * Reads lines: one that starts with / is Steve's command, any other arrives as a chat line from
     * the server. After each, prints what one HUD frame drew.
     */
    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Dist.CLIENT, new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                try {
                    host.command(line.substring(1));
                } catch (CommandSyntaxException e) {
                    System.out.println("  error: " + e.getMessage());
                }
            } else {
                host.steve.sendSystemMessage(Component.literal(line));
            }
            // A new bubble fades in over 250 ms; the frame is drawn once it has.
            Thread.sleep(300);
            host.frame().drawn().forEach(drawn -> System.out.println("  " + drawn));
        }
    }
}

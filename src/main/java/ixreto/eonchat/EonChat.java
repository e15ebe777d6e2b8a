/*
 * Sets up the mod. The constructor adds listeners to the mod event bus and the game event bus and
 * registers the common config spec. On the client only, it also builds the single chat component
 * and the client event handler. Other classes reach the chat component through the static getChat.
 * It stays null on a dedicated server, so callers check it before use. Commands are added each
 * time the game bus fires its command-registration event.
 */
package ixreto.eonchat;

import com.mojang.logging.LogUtils;

import ixreto.eonchat.client.ClientEventHandler;
import ixreto.eonchat.client.CustomChatComponent;
import ixreto.eonchat.command.EonChatCommand;
import ixreto.eonchat.network.NetworkHandler;
import ixreto.eonchat.network.SyncColorPacket;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(value = EonChat.MODID)
public class EonChat {

    public static final String MODID = "eonchat";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Set only inside the client branch of the constructor. Shared by every caller of getChat.
     */
    private static CustomChatComponent customChat;

    public EonChat(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // Network payload registration is left to NetworkHandler, which runs when the mod bus
        // fires the payload registration event.
        modEventBus.addListener(NetworkHandler::register);

        // Registering this instance lets its @SubscribeEvent methods receive game-bus events such
        // as server start and command registration.
        NeoForge.EVENT_BUS.register(this);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // The chat component, its event handler and the client setup listener are created behind
        // this check, so a dedicated server never builds them.
        if (FMLEnvironment.dist.isClient()) {
            customChat = new CustomChatComponent();
            NeoForge.EVENT_BUS.register(new ClientEventHandler());

            modEventBus.addListener(ClientModEvents::onClientSetup);
        }
    }

    public static CustomChatComponent getChat() {
        return customChat;
    }

    private void registerNetworkPackets(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(MODID)
                .versioned("1");

        registrar.playToClient(
                SyncColorPacket.TYPE,
                SyncColorPacket.STREAM_CODEC,
                (payload, context) -> {
                    SyncColorPacket.handle(payload, context);
                }
        );
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("EonChat Core initialized.");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("EonChat Server starting...");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The mod's command tree is added to the dispatcher handed over with the event.
        EonChatCommand.register(event.getDispatcher());
    }

    public static class ClientModEvents {
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("EonChat Client setup complete.");
        }
    }
}

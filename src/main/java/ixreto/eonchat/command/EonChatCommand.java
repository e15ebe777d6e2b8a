/*
 * Builds the /eonchat tree as nested literals: each of the four branches gets one child per
 * allowed word, and each child hands the calling player and that word to the branch's action.
 * Colours come from the colour entries of ChatFormatting, and modes and themes from the client
 * enums in lower case. A colour goes to the server map and to all players, while a mode goes only
 * to the caller, as a payload.
 */
package ixreto.eonchat.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import ixreto.eonchat.client.CustomChatComponent;
import ixreto.eonchat.data.NickColorManager;
import ixreto.eonchat.network.SyncChatModePacket;
import ixreto.eonchat.network.SyncColorPacket;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * /eonchat color|mode|theme|animations, each followed by one of its choices as a literal. Every
 * choice needs a player, so from the console the command fails.
 */
public final class EonChatCommand {

    private EonChatCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // A stream can be walked only once and choices consumes it, so this one serves the color
        // branch alone.
        Stream<String> colors = Arrays.stream(ChatFormatting.values())
                .filter(ChatFormatting::isColor)
                .map(ChatFormatting::getName);

        dispatcher.register(Commands.literal("eonchat")
                .then(choices("color", colors, (player, colorName) -> {
                    // The server keeps the colour, and every client learns it.
                    String playerName = player.getGameProfile().getName();
                    NickColorManager.setColor(playerName, colorName);
                    PacketDistributor.sendToAllPlayers(new SyncColorPacket(playerName, colorName));
                }))
                .then(choices("mode", names(CustomChatComponent.ChatMode.values()),
                        (player, mode) -> PacketDistributor.sendToPlayer(player, new SyncChatModePacket(mode))))
                // The theme and animation settings reach the client as its control lines.
                .then(choices("theme", names(CustomChatComponent.ChatTheme.values()),
                        (player, theme) -> player.sendSystemMessage(Component.literal(
                                "[SYSTEM_CHAT_THEME_UPDATE]:" + theme.toUpperCase(Locale.ROOT)))))
                .then(choices("animations", Stream.of("true", "false"),
                        (player, enabled) -> player.sendSystemMessage(Component.literal(
                                "[SYSTEM_CHAT_ANIM_UPDATE]:" + enabled)))));
    }

    private static Stream<String> names(Enum<?>[] values) {
        return Arrays.stream(values).map(value -> value.name().toLowerCase(Locale.ROOT));
    }

    /**
     * A word not among the values has no child node, so the dispatcher rejects it as a syntax
     * error. The branch word on its own has no command, so it counts as incomplete.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> choices(
            String name, Stream<String> values, BiConsumer<ServerPlayer, String> action) {
        LiteralArgumentBuilder<CommandSourceStack> node = Commands.literal(name);
        values.forEach(value -> node.then(Commands.literal(value).executes(context -> {
            // The lambda captures value on each pass, so every literal passes its own word.
            // getPlayerOrException throws a CommandSyntaxException when the source is not a
            // player, and it does so before the action runs.
            action.accept(context.getSource().getPlayerOrException(), value);
            return Command.SINGLE_SUCCESS;
        })));
        return node;
    }
}

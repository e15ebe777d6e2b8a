package ixreto.eonchat.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

/**
 * Nick colours by player name, as ChatFormatting colour names. The server's and the client's are
 * kept apart, since in singleplayer both sides share one JVM.
 */
public final class NickColorManager {

    private static final Map<String, String> serverColors = new ConcurrentHashMap<>();
    private static final Map<String, String> clientColors = new ConcurrentHashMap<>();

    private NickColorManager() {
    }

    public static void setColor(String playerName, String colorName) {
        serverColors.put(playerName, colorName);
    }

    public static Map<String, String> getAllColors() {
        return new HashMap<>(serverColors);
    }

    public static void setClientColor(String playerName, String colorName) {
        clientColors.put(playerName, colorName);
    }

    /**
     * Replaces every client colour, so players missing from the map lose theirs.
     */
    public static void setClientColors(Map<String, String> colors) {
        clientColors.clear();
        clientColors.putAll(colors);
    }

    public static void clearClientCache() {
        clientColors.clear();
    }

    /**
     * Returns the RGB of the player's colour, or white when there is none or its name is unknown.
     */
    public static int getColor(String playerName) {
        ChatFormatting formatting = ChatFormatting.getByName(clientColors.get(playerName));
        return formatting != null && formatting.isColor() ? formatting.getColor() : 0xFFFFFF;
    }
}

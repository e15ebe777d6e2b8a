/*
 * Resolves the skin texture drawn for a chat sender's head. An online player whose profile name
 * matches case-insensitively supplies their own skin. Otherwise a default skin is chosen from a
 * UUID derived from the name.
 */
package ixreto.eonchat.client;

import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public final class SkinManager {
    
    private static final Minecraft minecraft = Minecraft.getInstance();
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<String, ResourceLocation> offlineCache = new ConcurrentHashMap<>();
    
    private SkinManager() {
    }
    
    public static ResourceLocation getPlayerSkin(String playerName) {
        // A null or empty name gets the generic default texture, without a lookup.
        if (playerName == null || playerName.isEmpty()) {
            return DefaultPlayerSkin.getDefaultTexture();
        }
        
        ResourceLocation fromPlayerInfo = getFromPlayerInfo(playerName);
        if (fromPlayerInfo != null) {
            return fromPlayerInfo;
        }
        
        // nameUUIDFromBytes gives the same name-based UUID for the same input, so a given offline
        // name always maps to the same default skin.
        UUID offlineUuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8));
        return DefaultPlayerSkin.get(offlineUuid).texture();
    }
    
    private static ResourceLocation getFromPlayerInfo(String playerName) {
        if (minecraft.getConnection() == null) {
            return null;
        }
        
        try {
            for (PlayerInfo info : minecraft.getConnection().getOnlinePlayers()) {
                // Unlike the sender detection in CustomChatComponent, this match ignores letter
                // case, so "steve" finds "Steve".
                if (info.getProfile().getName().equalsIgnoreCase(playerName)) {
                    ResourceLocation skinLocation = info.getSkin().texture();
                    if (skinLocation != null) {
                        return skinLocation;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged only at debug level and the method returns null, so the caller
            // falls back to the offline default skin.
            LOGGER.debug("Error getting skin for {}: {}", playerName, e.getMessage());
        }
        
        return null;
    }
    
    public static void clearCache() {
        offlineCache.clear();
    }
}

// Stands in for Minecraft's DefaultPlayerSkin: the skin of a player without one, picked by UUID.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final PlayerSkin[] DEFAULT_SKINS = {
            new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png")),
            new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/slim/alex.png"))
    };

    public static ResourceLocation getDefaultTexture() {
        return DEFAULT_SKINS[0].texture();
    }

    public static PlayerSkin get(UUID uuid) {
        return DEFAULT_SKINS[Math.floorMod(uuid.hashCode(), DEFAULT_SKINS.length)];
    }
}

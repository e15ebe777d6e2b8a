// Stands in for Minecraft's ShaderInstance: there is no GPU here, so there are no shaders.
package net.minecraft.client.renderer;

public class ShaderInstance {
}

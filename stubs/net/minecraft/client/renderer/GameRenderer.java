// Stands in for Minecraft's GameRenderer: the shaders it hands out are absent here.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static ShaderInstance getPositionTexColorShader() {
        return null;
    }

    public static ShaderInstance getPositionTexShader() {
        return null;
    }
}

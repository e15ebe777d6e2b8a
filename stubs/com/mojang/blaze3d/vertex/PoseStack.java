// Stands in for Minecraft's PoseStack: nothing is drawn in 3D here, so the transforms are not kept.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }

    public void translate(float x, float y, float z) {
    }
}

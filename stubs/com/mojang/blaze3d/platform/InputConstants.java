// Stands in for Minecraft's InputConstants: the keys that the host holds down replace GLFW's key state.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    public static boolean isKeyDown(long window, int key) {
        return HELD_KEYS.contains(key);
    }
}

// Stands in for Minecraft's client: the state the mod reads, made by the host before it loads the mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private final Window window;

    public Minecraft(File gameDirectory, Window window) {
        this.gameDirectory = gameDirectory;
        this.window = window;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    public Window getWindow() {
        return window;
    }

    public DeltaTracker getTimer() {
        // Always one tick here, whatever time the frame took.
        return () -> 1.0F;
    }

    /**
     * Null just clears the screen here, where Minecraft shows the title screen if no world is
     * loaded.
     */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(this.screen));
        }
        if (screen != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
        this.screen = screen;
    }
}

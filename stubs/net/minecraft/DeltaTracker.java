// Stands in for Minecraft's DeltaTracker: the time a frame stands for, in ticks.
package net.minecraft;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();
}

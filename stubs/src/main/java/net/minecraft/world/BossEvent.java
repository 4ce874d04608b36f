// Stand-in for Minecraft's BossEvent: a boss bar's name, progress, colour and visibility.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected boolean visible = true;

    /**
     * Drops id and overlay, which Minecraft's BossEvent keeps and exposes through getters.
     */
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; this.color = color; }

    public Component getName() { return name; }
    public void setName(Component name) { this.name = name; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public BossBarColor getColor() { return color; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}

// Stand-in for Minecraft's Camera: each frame's setup places it at its entity's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    public void setup(Entity entity) { position = entity.getEyePosition(); }
    public Vec3 getPosition() { return position; }
}

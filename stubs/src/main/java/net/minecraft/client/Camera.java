// Stand-in for Minecraft's Camera: each tick places it at its entity's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private Entity entity;

    public void setup(Entity entity) { this.entity = entity; }
    public Vec3 getPosition() { return position; }

    public void tick() {
        if (entity != null) position = entity.getEyePosition();
    }
}

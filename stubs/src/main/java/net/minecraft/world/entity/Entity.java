// Stand-in for Minecraft's Entity: position, motion, UUID, removal, saving and loading.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private UUID uuid = UUID.randomUUID();
    private RemovalReason removalReason;
    private float xRot, yRot;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void setPos(Vec3 pos) { position = pos; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public float getBbHeight() { return type.getHeight(); }
    /**
     * Uses 85% of the height for every type; Minecraft lets each type set its own eye height.
     */
    public double getEyeY() { return position.y + getBbHeight() * 0.85; }
    public Vec3 getEyePosition() { return new Vec3(position.x, getEyeY(), position.z); }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public boolean isAlive() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public Component getName() { return Component.literal(type.getDescription()); }
    public Component getDisplayName() { return getName(); }
    /**
     * Returns a new object on each call; Minecraft returns the level's shared DamageSources.
     */
    public DamageSources damageSources() { return new DamageSources(); }
    public boolean hasInfiniteMaterials() { return false; }
    /**
     * Empty here; Minecraft's entity tick runs baseTick for fire, fluid and portal handling.
     */
    public void tick() {}

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + getBbHeight(), position.z + half);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        removalReason = reason;
        level.removeEntity(this);
    }

    public void saveWithoutId(ValueOutput output) { output.putString("UUID", uuid.toString()); }

    public void load(ValueInput input) { uuid = UUID.fromString(input.getStringOr("UUID", uuid.toString())); }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION }
}

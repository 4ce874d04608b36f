// Stand-in for Minecraft's Projectile: moves by its motion each tick and hits the first entity or solid block on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    /**
     * The inaccuracy argument is ignored, so shots have none of vanilla's random spread.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) { setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity)); }

    /**
     * Unlike vanilla, the shooter's own motion is not added to the shot.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double toRadians = Math.PI / 180.0;
        shoot(-Math.sin(yRot * toRadians) * Math.cos(xRot * toRadians), -Math.sin((xRot + zRot) * toRadians),
                Math.cos(yRot * toRadians) * Math.cos(xRot * toRadians), velocity, inaccuracy);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 start = position(), motion = getDeltaMovement();
        // Unlike vanilla's ray trace, only points every 0.25 blocks along the motion are checked,
        // and no gravity or drag acts on it.
        int steps = (int) Math.ceil(motion.length() / 0.25);
        for (int i = 1; i <= steps && !isRemoved(); i++) {
            Vec3 point = start.add(motion.scale(i / (double) steps));
            for (Entity hit : level().getEntities(this, new AABB(point.x, point.y, point.z, point.x, point.y, point.z).inflate(0.3), e -> e != owner && e.isAlive())) {
                onHit(new EntityHitResult(hit));
                return;
            }
            BlockPos pos = BlockPos.containing(point);
            if (level().getBlockState(pos).blocksMotion()) {
                // The hit face is always UP, not the face actually struck.
                onHit(new BlockHitResult(point, Direction.UP, pos));
                return;
            }
        }
        setPos(start.add(motion));
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) {}
}

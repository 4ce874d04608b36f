// Stand-in for Minecraft's Creeper: once ignited, its fuse ends in explodeCreeper.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    private int swell;
    private int maxSwell = 30;
    private int explosionRadius = 3;
    private boolean ignited;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    public void ignite() { ignited = true; }

    @Override
    public void tick() {
        if (ignited && isAlive() && ++swell >= maxSwell) explodeCreeper();
        super.tick();
    }

    private void explodeCreeper() {
        if (level() instanceof ServerLevel level) {
            level.explode(this, getX(), getY(), getZ(), explosionRadius, Level.ExplosionInteraction.MOB);
            spawnLingeringCloud();
            discard();
        }
    }

    /**
     * Unlike vanilla, a cloud is always spawned, even when the creeper has no active effects to
     * carry.
     */
    private void spawnLingeringCloud() {
        AreaEffectCloud cloud = EntityType.AREA_EFFECT_CLOUD.create(level(), null);
        cloud.setPos(getX(), getY(), getZ());
        level().addFreshEntity(cloud);
    }
}

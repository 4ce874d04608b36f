// Stand-in for Minecraft's AbstractHurtingProjectile: flies from its owner along the given motion.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    /**
     * Flies at a constant motion, without vanilla's acceleration or drag.
     */
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner, Vec3 movement, Level level) {
        this(type, level);
        setOwner(owner);
        setPos(owner.position());
        setDeltaMovement(movement);
    }
}

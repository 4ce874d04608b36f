// Stand-in for Minecraft's SmallFireball.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike vanilla, a hit neither sets fire nor removes the fireball.
 */
public class SmallFireball extends AbstractHurtingProjectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }
    public SmallFireball(Level level, LivingEntity owner, Vec3 movement) { super(EntityType.SMALL_FIREBALL, owner, movement, level); }
}

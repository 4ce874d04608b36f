// Stand-in for Minecraft's AbstractSkeleton: its ranged attack shoots an arrow from its main hand at the target.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractSkeleton extends Mob implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        Arrow arrow = new Arrow(level(), this, getMainHandItem());
        Vec3 aim = target.getEyePosition().subtract(arrow.position());
        // Aims straight at the target's eyes with no spread, unlike vanilla, which lifts the aim
        // with distance and adds inaccuracy.
        arrow.shoot(aim.x, aim.y, aim.z, 1.6F, 0.0F);
        level().addFreshEntity(arrow);
    }
}

// Stand-in for Minecraft's SmallFireball: flies from its owner along the given motion.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }

    public SmallFireball(Level level, LivingEntity owner, Vec3 movement) {
        this(EntityType.SMALL_FIREBALL, level);
        setOwner(owner);
        setPos(owner.position());
        setDeltaMovement(movement);
    }
}

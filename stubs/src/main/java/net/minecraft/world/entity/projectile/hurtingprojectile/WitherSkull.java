// Stand-in for Minecraft's WitherSkull.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) { super(type, level); }
    public WitherSkull(Level level, LivingEntity owner, Vec3 movement) { super(EntityType.WITHER_SKULL, owner, movement, level); }

    /**
     * Ignored here, whereas vanilla uses it to mark the blue skull.
     */
    public void setDangerous(boolean dangerous) {}
}

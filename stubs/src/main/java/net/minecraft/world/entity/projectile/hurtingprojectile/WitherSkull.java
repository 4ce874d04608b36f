// Stand-in for Minecraft's WitherSkull: flies from its owner along the given motion.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends Projectile {
    private boolean dangerous;

    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) { super(type, level); }

    public WitherSkull(Level level, LivingEntity owner, Vec3 movement) {
        this(EntityType.WITHER_SKULL, level);
        setOwner(owner);
        setPos(owner.position());
        setDeltaMovement(movement);
    }

    public boolean isDangerous() { return dangerous; }
    public void setDangerous(boolean dangerous) { this.dangerous = dangerous; }
}

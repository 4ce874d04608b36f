// Stand-in for Minecraft's AbstractArrow: hurts what it hits by its base damage, and keeps the weapon that fired it.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    ItemStack firedFromWeapon;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }
    public ItemStack getWeaponItem() { return firedFromWeapon; }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (result.getEntity() instanceof LivingEntity target && level() instanceof ServerLevel level) {
            // Deals baseDamage as it stands, whereas vanilla scales it by the arrow's speed and
            // rounds up.
            target.hurtServer(level, damageSources().arrow(this, getOwner()), (float) baseDamage);
        }
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        // The arrow only stops, rather than sticking in the block as in vanilla.
        setDeltaMovement(0, 0, 0);
    }
}

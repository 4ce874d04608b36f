/*
 * Defines the thrown pearl projectile that makes certain mobs grow when it strikes them on the
 * server. A hit on a zombie, skeleton, creeper, wither, blaze or enderman calls GrowthData.grow
 * directly. The one exception is a compacted pearl striking an enderman, which must first pass
 * GrowthData.compactedPearlHit. Every server-side impact, on an entity or a block, ends with an
 * entity event and removal of the pearl.
 */
package name.modid.entity;

import name.modid.GrowthData;
import name.modid.TheWorldRulerTitans;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownGrowthPearlEntity extends ThrowableItemProjectile {

    public ThrownGrowthPearlEntity(EntityType<? extends ThrownGrowthPearlEntity> type, Level world) {
        super(type, world);
    }

    /**
     * Used when a pearl is thrown: the owner and stack come from the thrower, and the stack
     * decides whether this is a normal or a compacted pearl.
     */
    public ThrownGrowthPearlEntity(Level world, LivingEntity owner, ItemStack stack) {
        super(TheWorldRulerTitans.GROWTH_PEARL_ENTITY_TYPE, owner, world, stack);
    }

    @Override
    protected Item getDefaultItem() {
        return TheWorldRulerTitans.GROWTH_PEARL;
    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);
        if (!level().isClientSide()) {
            if (hitResult instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof LivingEntity target) {
                // Reads the carried stack, so one entity type serves both pearl kinds.
                Item thrownItem = getItem().getItem();
                boolean isCompacted = thrownItem == TheWorldRulerTitans.COMPACTED_GROWTH_PEARL;

                // A compacted pearl only grows an enderman when compactedPearlHit returns true. On
                // any other listed mob it falls through to the normal branch, and a normal pearl
                // grows endermen directly.
                if (isCompacted && target instanceof EnderMan) {
                    GrowthData data = GrowthData.get(target);
                    if (data.compactedPearlHit()) {
                        data.grow(target);
                    }
                } else if (target instanceof Zombie || target instanceof AbstractSkeleton
                        || target instanceof Creeper || target instanceof WitherBoss
                        || target instanceof Blaze || target instanceof EnderMan) {
                    GrowthData.get(target).grow(target);
                }
            }
            level().broadcastEntityEvent(this, (byte) 3);
            discard();
        }
    }
}

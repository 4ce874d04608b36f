package name.modid.mixin;

import name.modid.GrowthData;
import name.modid.GrowthStage;
import name.modid.item.DeleteGiantBowItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes arrows from DeleteGiantBow only damage erased (giant) mobs.
 * Hooks AbstractArrow.onHitEntity to set arrow damage to 0 for non-erased targets.
 */
@Mixin(AbstractArrow.class)
public class AbstractArrowMixin {

    /**
     * Injected at HEAD so the base damage is changed before vanilla computes the hit damage from
     * it.
     */
    @Inject(method = "onHitEntity", at = @At("HEAD"))
    private void onHitEntity(EntityHitResult result, CallbackInfo ci) {
        AbstractArrow arrow = (AbstractArrow) (Object) this;
        Entity target = result.getEntity();

        if (!(target instanceof LivingEntity livingTarget)) return;

        // Check if the shooter used DeleteGiantBow
        Entity owner = arrow.getOwner();
        // Arrows with no living owner, such as dispenser shots, keep their normal damage.
        if (!(owner instanceof LivingEntity)) return;

        ItemStack weapon = arrow.getWeaponItem();
        // Checks the weapon that fired the arrow, not what the shooter holds when it lands.
        boolean hasBow = weapon != null && weapon.getItem() instanceof DeleteGiantBowItem;
        if (!hasBow) return;

        // Only erased mobs take damage
        if (GrowthData.get(livingTarget).getStage() == GrowthStage.NONE) {
            // Stage NONE means not grown, so the arrow does no damage there.
            arrow.setBaseDamage(0.0);
        } else {
            // Do massive damage to erased mobs
            arrow.setBaseDamage(10000.0);
        }
    }
}

package name.modid.mixin;

import name.modid.GrowthData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drives GrowthData every tick for every living entity, on the server only.
 */
@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    /**
     * A stomping stage with a live target may start a windup first, so tick counts it down the same tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) return;
        GrowthData data = GrowthData.get(self);
        if (data.getStage().hasStomp && self instanceof Mob mob && mob.getTarget() != null && mob.getTarget().isAlive()
                && data.rollStomp(self.getRandom().nextFloat())) {
            data.startStompWindup();
        }
        data.tick(self);
    }
}

/*
 * Persists each living entity's GrowthData alongside the entity's saved data and drops it when the
 * entity is removed. Saving writes the stage name and the original max health. Loading reads them
 * back, defaulting to NONE and 0.
 */
package name.modid.mixin;

import name.modid.GrowthData;
import name.modid.GrowthStage;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public class EntityMixin {

    @Inject(method = "load", at = @At("TAIL"))
    private void onRead(ValueInput input, CallbackInfo ci) {
        if ((Object) this instanceof LivingEntity living) {
            GrowthData data = GrowthData.get(living);
            // The stage is stored by constant name, so renaming a GrowthStage constant makes
            // valueOf throw when older saves load.
            data.setStage(GrowthStage.valueOf(input.getStringOr("GrowthStage", "NONE")));
            data.setOriginalMaxHealth(input.getFloatOr("OriginalMaxHealth", 0f));
        }
    }

    @Inject(method = "saveWithoutId", at = @At("TAIL"))
    private void onSave(ValueOutput output, CallbackInfo ci) {
        if ((Object) this instanceof LivingEntity living) {
            GrowthData data = GrowthData.get(living);
            output.putString("GrowthStage", data.getStage().name());
            output.putFloat("OriginalMaxHealth", data.getOriginalMaxHealth());
        }
    }

    /**
     * Runs at the head of remove for every removal reason, not only death.
     */
    @Inject(method = "remove", at = @At("HEAD"))
    private void onRemove(Entity.RemovalReason reason, CallbackInfo ci) {
        if ((Object) this instanceof LivingEntity living) {
            GrowthData.remove(living);
        }
    }
}

package name.modid.client.mixin;

import name.modid.GrowthData;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public class CameraMixin {
    @Shadow
    private Vec3 position;

    /**
     * Runs after the camera has placed itself for the frame, so the offset is not overwritten
     * before the frame renders.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void onSetup(CallbackInfo ci) {
        if (GrowthData.SCREEN_SHAKE_TICKS > 0) {
            // Counts down once per frame the camera is set up, so a count of N gives N shaken frames.
            GrowthData.SCREEN_SHAKE_TICKS--;
            // Subtle random camera shake
            double shakeX = (Math.random() - 0.5) * 0.5;
            // Each axis offset falls in [-0.25, 0.25) blocks.
            double shakeY = (Math.random() - 0.5) * 0.5;
            double shakeZ = (Math.random() - 0.5) * 0.5;
            this.position = this.position.add(shakeX, shakeY, shakeZ);
        }
    }
}

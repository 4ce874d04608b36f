// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;

    /**
     * Duration and flags are ignored, unlike Minecraft's.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getAmplifier() { return amplifier; }
}

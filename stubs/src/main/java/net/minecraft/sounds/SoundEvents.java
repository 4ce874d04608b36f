// Stand-in for Minecraft's SoundEvents: the armour equip sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = new Holder.Reference<>(new SoundEvent("item.armor.equip_iron"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = new Holder.Reference<>(new SoundEvent("item.armor.equip_diamond"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = new Holder.Reference<>(new SoundEvent("item.armor.equip_netherite"));
}

// Stand-in for Minecraft's Attributes: the four the mod reads, with vanilla zombie base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = new Holder.Reference<>(new Attribute(20));
    public static final Holder<Attribute> SCALE = new Holder.Reference<>(new Attribute(1));
    public static final Holder<Attribute> FOLLOW_RANGE = new Holder.Reference<>(new Attribute(35));
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder.Reference<>(new Attribute(3));
    public static final List<Holder<Attribute>> ALL = List.of(MAX_HEALTH, SCALE, FOLLOW_RANGE, ATTACK_DAMAGE);
}

// Stand-in for Minecraft's BuiltInRegistries, with the vanilla mob effects the mod reads.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();

    static {
        // Registers only these four effects, as bare MobEffect objects; Minecraft's registry holds
        // every vanilla effect.
        for (String effect : new String[] { "strength", "speed", "health_boost", "glowing" }) {
            Registry.register(MOB_EFFECT, Identifier.withDefaultNamespace(effect), new MobEffect());
        }
    }
}

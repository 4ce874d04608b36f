// Stand-in for Minecraft's Blocks: air, fire and stone, registered like vanilla's.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    /**
     * Unlike Minecraft's stone, this one does not require the correct tool for drops.
     */
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block FIRE = register("fire", BlockBehaviour.Properties.of().noCollision());

    private static Block register(String name, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}

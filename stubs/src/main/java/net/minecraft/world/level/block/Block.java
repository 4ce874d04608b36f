// Stand-in for Minecraft's Block: its properties, its item and its loot table.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class Block extends BlockBehaviour implements ItemLike {
    public final Properties properties;
    public Item item;
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { this.properties = properties; }

    public BlockState defaultBlockState() { return defaultState; }
    /**
     * Null until a BlockItem is built for this block, where vanilla gives air.
     */
    @Override public Item asItem() { return item; }

    public Optional<ResourceKey<LootTable>> getLootTable() {
        Identifier id = properties.id.identifier();
        return properties.lootTable.or(() -> Optional.of(ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()))));
    }
}

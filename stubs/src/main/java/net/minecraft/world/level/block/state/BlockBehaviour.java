// Stand-in for Minecraft's BlockBehaviour: block properties.
package net.minecraft.world.level.block.state;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockBehaviour {
    public static class Properties {
        public ResourceKey<Block> id;
        public Optional<ResourceKey<LootTable>> lootTable = Optional.empty();
        public float destroyTime;
        public boolean isAir, hasCollision = true, requiresCorrectToolForDrops;

        public static Properties of() { return new Properties(); }
        /**
         * The explosion resistance is ignored here, unlike Minecraft, which stores it alongside
         * destroy time.
         */
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        /**
         * The sound is ignored here, unlike Minecraft, which keeps it on the properties.
         */
        public Properties sound(SoundType sound) { return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        public Properties air() { isAir = true; return noCollision(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties overrideLootTable(Optional<ResourceKey<LootTable>> lootTable) { this.lootTable = lootTable; return this; }
    }
}

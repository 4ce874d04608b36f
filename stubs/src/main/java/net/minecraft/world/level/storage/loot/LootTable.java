// Stand-in for Minecraft's LootTable: pools rolled for items.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) { this.pools = pools; }

    public static Builder lootTable() { return new Builder(); }

    /**
     * Rolls need no loot context here, unlike Minecraft, whose tables roll against supplied
     * parameters.
     */
    public List<ItemStack> getRandomItems() {
        List<ItemStack> items = new ArrayList<>();
        pools.forEach(pool -> pool.addRandomItems(items));
        return items;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build()); return this; }
        public Builder pools(Collection<? extends LootPool> pools) { this.pools.addAll(pools); return this; }
        public LootTable build() { return new LootTable(List.copyOf(pools)); }
    }
}

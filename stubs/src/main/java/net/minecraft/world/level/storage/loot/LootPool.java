// Stand-in for Minecraft's LootPool: each roll picks one entry.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    private final ConstantValue rolls;
    private final List<LootItem> entries;

    private LootPool(ConstantValue rolls, List<LootItem> entries) { this.rolls = rolls; this.entries = entries; }

    void addRandomItems(List<ItemStack> items) {
        for (int i = 0; i < (int) rolls.value() && !entries.isEmpty(); i++) {
            // Each entry has equal odds here, unlike Minecraft, which weighs entries and checks
            // their conditions.
            items.add(new ItemStack(entries.get(ThreadLocalRandom.current().nextInt(entries.size())).item()));
        }
    }

    public static class Builder {
        private ConstantValue rolls = ConstantValue.exactly(1);
        private final List<LootItem> entries = new ArrayList<>();

        public Builder setRolls(ConstantValue rolls) { this.rolls = rolls; return this; }
        public Builder add(LootItem entry) { entries.add(entry); return this; }
        public LootPool build() { return new LootPool(rolls, List.copyOf(entries)); }
    }
}

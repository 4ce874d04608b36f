// Stand-in for Minecraft's CreativeModeTab: a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    /**
     * Row and column are ignored.
     */
    public static Builder builder(Row row, int column) { return new Builder(); }
    public Component getDisplayName() { return builder.title; }

    /**
     * Unlike vanilla, the generator runs anew on every call, instead of returning what the last
     * build stored.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        builder.displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public enum Row { TOP, BOTTOM }

    public record ItemDisplayParameters() {}

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator displayItems;

        public Builder title(Component title) { this.title = title; return this; }
        /**
         * The icon supplier is dropped.
         */
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}

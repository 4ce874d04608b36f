// Stand-in for Minecraft's ItemStack: an item and a count; its item's durability is its max damage.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    /**
     * An empty stack gives null here, where vanilla gives the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return count; }
    /**
     * Reads only the item's properties, whereas vanilla reads the stack's max-damage component.
     */
    public int getMaxDamage() { return item.properties.maxDamage; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public void shrink(int amount) { count -= amount; }
    public void consume(int amount, LivingEntity user) { if (user == null || !user.hasInfiniteMaterials()) shrink(amount); }
    public ItemStack copyWithCount(int count) { return new ItemStack(item, count); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return item.use(level, player, hand); }
    public InteractionResult useOn(UseOnContext context) { return item.useOn(context); }
}

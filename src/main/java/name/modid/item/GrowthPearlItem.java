package name.modid.item;

import name.modid.entity.ThrownGrowthPearlEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Growth Pearl — thrown like a snowball. The pearl grows the mob it hits.
 * Hits are handled in ThrownGrowthPearlEntity.
 */
public class GrowthPearlItem extends Item {
    public GrowthPearlItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The pearl carries the thrown stack, so a compacted pearl stays compacted in flight.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            ThrownGrowthPearlEntity pearl = new ThrownGrowthPearlEntity(level, player, stack);
            pearl.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(pearl);
        }
        // Creative players keep the pearl.
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }
}

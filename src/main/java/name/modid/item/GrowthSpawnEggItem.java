package name.modid.item;

import name.modid.GrowthData;
import name.modid.GrowthStage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Spawns its mob already grown to the egg's stage.
 */
public class GrowthSpawnEggItem extends Item {
    private final EntityType<? extends Entity> type;
    private final GrowthStage stage;

    public GrowthSpawnEggItem(Item.Properties properties, EntityType<? extends Entity> type, GrowthStage stage) {
        super(properties);
        this.type = type;
        this.stage = stage;
    }

    /**
     * The mob appears on the clicked face. grow moves one stage per call, so it is called until the egg's
     * stage is reached or the mob can grow no further, as a wither stops at LARGE.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        Entity entity = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        if (entity instanceof LivingEntity living) {
            GrowthData data = GrowthData.get(living);
            while (data.getStage().ordinal() < stage.ordinal()) {
                if (!data.grow(living)) break;
            }
            data.startGrowingAnimation(living);
        }
        // Creative players keep the egg.
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}

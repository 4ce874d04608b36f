/*
 * Answers a use of the radar with one chat line that names the nearest living entity whose growth
 * stage is not NONE, with its stage and distance, or says no giant was found. The search runs only
 * on the server level, over every entity there, and the client side just returns SUCCESS.
 */
package name.modid.item;

import name.modid.GrowthData;
import name.modid.GrowthStage;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Giant Radar — tells its holder where the nearest grown mob is.
 */
public class RadarItem extends Item {
    public RadarItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Searches the whole level. Any living entity whose stage is not NONE counts as a giant.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!(level instanceof ServerLevel world)) return InteractionResult.SUCCESS;
        LivingEntity nearest = null;
        // Squared distances keep the same order as true distances, so the square root is taken
        // once, for the winner only; MAX_VALUE lets the first giant found always become the
        // nearest.
        double nearestDist = Double.MAX_VALUE;
        for (Entity e : world.getAllEntities()) {
            if (e instanceof LivingEntity le && le.isAlive() && GrowthData.get(le).getStage() != GrowthStage.NONE) {
                double d = e.distanceToSqr(player);
                // Strict less-than keeps the entity found first when two are equally near.
                if (d < nearestDist) {
                    nearestDist = d;
                    nearest = le;
                }
            }
        }
        if (nearest == null) {
            // The false flag sends this as a chat message rather than an action-bar line.
            player.displayClientMessage(Component.literal("§7No giant found."), false);
        } else {
            // Distance in whole blocks, rounded down.
            player.displayClientMessage(Component.literal("§6Nearest giant: " + nearest.getName().getString() + " ("
                    + GrowthData.get(nearest).getStage().name() + ") " + (int) Math.sqrt(nearestDist) + " blocks away"), false);
        }
        return InteractionResult.SUCCESS;
    }
}

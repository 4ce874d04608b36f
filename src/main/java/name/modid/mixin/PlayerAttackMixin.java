package name.modid.mixin;

import java.util.List;

import name.modid.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forward custom tier sword attacks to the nearest other mob within 5 blocks.
 * When a tier sword hits a target, find the nearest other living entity within 5 blocks
 * of the player and deal the same damage to it (whether friendly, hostile, or player).
 */
@Mixin(Player.class)
public class PlayerAttackMixin {

    /**
     * Runs at TAIL, after the normal hit, and only on the server.
     */
    @Inject(method = "attack", at = @At("TAIL"))
    private void onAttack(Entity target, CallbackInfo ci) {
        Player self = (Player) (Object) this;
        if (self.level().isClientSide()) return;

        ItemStack stack = self.getMainHandItem();

        // Check if the player is using a tier sword
        boolean isCustomSword = false;
        // Only the main-hand item is checked against each tier's sword.
        for (ModItems.Tier tier : ModItems.TIER_LIST) {
            if (stack.getItem() == tier.sword) {
                isCustomSword = true;
                break;
            }
        }
        if (!isCustomSword) return;

        // Find nearest other mob within 5 blocks (including friendly, player, hostile)
        AABB box = AABB.ofSize(self.getEyePosition(), 10, 10, 10);
        // Passing self leaves out the attacker itself. The filter also leaves out the entity just
        // struck.
        List<Entity> nearby = self.level().getEntities(self, box,
                e -> e instanceof LivingEntity le && le.isAlive()
                        && e != target
                        && e.distanceToSqr(self) < 25.0); // 5 blocks squared

        if (nearby.isEmpty()) return;

        // Find nearest
        Entity nearest = nearby.get(0);
        double minDist = self.distanceToSqr(nearest);
        for (Entity e : nearby) {
            double d = self.distanceToSqr(e);
            // Strict < keeps the earliest entry when distances tie.
            if (d < minDist) {
                minDist = d;
                nearest = e;
            }
        }

        // Deal the attack damage attribute value to the nearest mob
        if (self.level() instanceof ServerLevel serverLevel) {
            // Uses the raw attack damage attribute, without the hit's critical, cooldown or
            // enchantment changes.
            double dmg = self.getAttributeValue(Attributes.ATTACK_DAMAGE);
            ((LivingEntity) nearest).hurtServer(serverLevel, self.damageSources().playerAttack(self), (float) dmg);
        }
    }
}

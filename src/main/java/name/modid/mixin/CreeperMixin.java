/*
 * Replaces the explosion of grown creepers, while NONE-stage creepers keep the default one. On the
 * server the blast radius scales with the stage. LARGE and later stages also scatter fire over a
 * disc around the creeper, and SUB_TITAN and later add four smaller blasts around it. The creeper
 * then spawns its lingering cloud and is discarded.
 */
package name.modid.mixin;

import name.modid.GrowthData;
import name.modid.GrowthStage;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Custom creeper explosion behavior for giants.
 * Large+ creepers leave fire. Sub Titan+ chain-explode.
 */
@Mixin(Creeper.class)
public class CreeperMixin {

    @Shadow private int explosionRadius;

    @Shadow private void spawnLingeringCloud() {}

    @Inject(method = "explodeCreeper", at = @At("HEAD"), cancellable = true)
    private void onExplodeCreeper(CallbackInfo ci) {
        Creeper creeper = (Creeper) (Object) this;
        GrowthData data = GrowthData.get(creeper);
        GrowthStage stage = data.getStage();

        // Ungrown creepers return before cancelling, so the default explosion still runs for them.
        if (stage == GrowthStage.NONE) return;

        // Cancel default explosion, we handle it ourselves
        ci.cancel();

        // The cancel also applies on the client, where nothing else happens; every world change
        // below runs server-side.
        if (!creeper.level().isClientSide()) {
            ServerLevel sLevel = (ServerLevel) creeper.level();
            // Any stage without its own case, other than NONE which has already returned, gets
            // radius 3.
            int radius = switch (stage) {
                case TITAN -> 25;
                case SUB_TITAN -> 14;
                case LARGE -> 8;
                case BIG -> 4;
                default -> 3;
            };

            // Primary explosion
            sLevel.explode(creeper, creeper.getX(), creeper.getY(), creeper.getZ(),
                    radius, Level.ExplosionInteraction.MOB);

            // Large+: Leave fire
            if (stage.ordinal() >= GrowthStage.LARGE.ordinal()) {
                // Stage checks rely on GrowthStage ordinal order. A stage at or past LARGE that is
                // neither TITAN nor SUB_TITAN gets fire radius 3.
                int fireRadius = stage == GrowthStage.TITAN ? 8 : stage == GrowthStage.SUB_TITAN ? 5 : 3;
                BlockPos center = creeper.blockPosition();
                for (int x = -fireRadius; x <= fireRadius; x++) {
                    for (int z = -fireRadius; z <= fireRadius; z++) {
                        // Keeps only columns inside a circle. With fireRadius 3, offset (2,2)
                        // gives 8 <= 9 and is kept, while (3,1) gives 10 and is skipped.
                        if (x * x + z * z <= fireRadius * fireRadius) {
                            BlockPos firePos = center.offset(x, 0, z);
                            // Place fire on air blocks that have ground below
                            BlockState stateAt = sLevel.getBlockState(firePos);
                            // Fire goes only on air with a non-air block below, at the creeper's
                            // own height. Flag 3 updates neighbours and sends the change to
                            // clients.
                            if (stateAt.isAir() && !sLevel.getBlockState(firePos.below()).isAir()) {
                                sLevel.setBlock(firePos, Blocks.FIRE.defaultBlockState(), 3);
                            }
                            // Random extra fire
                            if (sLevel.getRandom().nextInt(3) == 0) {
                                // About one column in three also gets fire one block higher if
                                // that block is air. This happens whether or not the lower fire
                                // was placed.
                                BlockPos airPos = firePos.above();
                                if (sLevel.getBlockState(airPos).isAir()) {
                                    sLevel.setBlock(airPos, Blocks.FIRE.defaultBlockState(), 3);
                                }
                            }
                        }
                    }
                }
            }

            // Sub Titan+: Chain explosions in cardinal directions
            if (stage.ordinal() >= GrowthStage.SUB_TITAN.ordinal()) {
                int chainRadius = stage == GrowthStage.TITAN ? 10 : 6;
                int chainPower = stage == GrowthStage.TITAN ? 5 : 3;
                for (int i = 0; i < 4; i++) {
                    // Angles of 0, 90, 180 and 270 degrees put the four blasts east, south, west
                    // and north of the creeper, each chainRadius blocks away.
                    double angle = i * Math.PI / 2.0;
                    double cx = creeper.getX() + Math.cos(angle) * chainRadius;
                    double cz = creeper.getZ() + Math.sin(angle) * chainRadius;
                    sLevel.explode(creeper, cx, creeper.getY(), cz, chainPower, Level.ExplosionInteraction.MOB);
                }
            }

            // Runs after every blast and fire placement, then the creeper is removed so it does
            // not outlive its own explosion.
            spawnLingeringCloud();
            creeper.discard();
        }
    }
}

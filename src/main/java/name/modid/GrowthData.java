/*
 * Keeps per-entity growth state for mobs in a static map keyed by UUID, and drives their staged
 * boss behaviour each tick. grow advances the GrowthStage, and applyTo rewrites health, scale,
 * follow range, attack damage, a permanent strength effect and a boss bar from that stage. tick is
 * the per-tick entry point: it refreshes the boss bar and its viewers, then on the server runs the
 * growth animation, the stomp countdown and the type-specific attacks (skeleton volleys, wither
 * beams, rings and summons, blaze fire, ender colossus attacks), then armor-tier effects for
 * players. Each attack is gated by its own counter, which is decremented once per tick call, so
 * all timings assume tick runs once per game tick. Entries stay in the map until remove is called,
 * which also hides the bar.
 */
package name.modid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * One instance per tracked entity. Instances are created only through get, which lazily inserts
 * them into DATA.
 */
public class GrowthData {
    /**
     * Shared by every instance; get adds entries and only remove deletes them.
     */
    private static final Map<UUID, GrowthData> DATA = new HashMap<>();

    private static final int STOMP_COOLDOWN = 100; // 5 seconds
    private static final int STOMP_DELAY = 30;    // 1.5 seconds before explosion
    /**
     * rollStomp compares its argument against this, so a uniform value in [0,1) gives a 15%
     * chance.
     */
    private static final float STOMP_CHANCE = 0.15f;

    private static final int SPAM_COOLDOWN = 80;  // 4 seconds between spam attacks
    private static final int SPAM_WINDUP = 30;    // 1.5 seconds to pull bow before firing

    private static final int WITHER_LASER_COOLDOWN = 200; // 10 seconds
    private static final int WITHER_RING_COOLDOWN = 300; // 15 seconds
    private static final int WITHER_SPAWN_COOLDOWN = 500; // 25 seconds
    /**
     * When this many or more wither skeletons are within WITHER_SPAWN_RANGE, the spawn cooldown is
     * not reset, so the count is re-checked every tick until it drops.
     */
    private static final int WITHER_MAX_SKELETONS = 5;
    private static final int WITHER_SPAWN_RANGE = 50; // Radius for counting skeletons

    private static final int BLAZE_FIRE_AURA_COOLDOWN = 40; // 2 seconds
    private static final int BLAZE_FIREBALL_COOLDOWN = 40; // 2 seconds
    /**
     * Static and public, so every instance shares it; the last ender stomp (20) or scream (60) to
     * run sets it, and nothing in this class counts it down.
     */
    public static int SCREEN_SHAKE_TICKS = 0;

    private static final int ENDER_COLOSSUS_LASER_COOLDOWN = 100; // 5 seconds
    private static final int ENDER_COLOSSUS_RAIN_COOLDOWN = 160; // 8 seconds
    private static final int ENDER_COLOSSUS_SPAWN_INTERVAL = 200; // 10 seconds
    private static final int ENDER_COLOSSUS_MAX_MINIONS = 20;

    private static final int ENDER_COLOSSUS_STOMP_COOLDOWN = 40; // 2 seconds
    private static final int ENDER_COLOSSUS_NUKE_COOLDOWN = 200; // 10 seconds
    private static final int ENDER_COLOSSUS_SCREAM_COOLDOWN = 300; // 15 seconds
    /**
     * The charge counter only decrements on ticks with a live target, so the real wait before the
     * beam fires can exceed these 100 ticks.
     */
    private static final int ENDER_COLOSSUS_BEAM_CHARGE = 100; // 5 seconds to charge
    private static final int ENDER_COLOSSUS_BEAM_COOLDOWN = 600; // 30 seconds

    /**
     * Advanced only by grow through next(); every stage-dependent value below reads this.
     */
    private GrowthStage stage = GrowthStage.NONE;
    private ServerBossEvent bossBar;
    /**
     * Zero means not yet captured; applyTo stores the entity's pre-growth max health on its first
     * call, and getStageHealth multiplies it by the stage multiplier.
     */
    private float originalMaxHealth;
    private int stompCooldownTicks;
    /**
     * Counts down to the stomp explosion; a nonzero value means a windup is in progress.
     */
    private int pendingStompTicks;
    private int spamCooldownTicks; // Cooldown before next spam fires
    private boolean spamFired;     // Whether the spam has been fired this cycle
    /**
     * All attack counters start at zero, so each attack fires on the first eligible tick after the
     * entity grows.
     */
    private int laserCooldownTicks;
    private int ringCooldownTicks;
    private int spawnCooldownTicks;
    private int blazeFireAuraCooldownTicks;
    private int blazeFireballCooldownTicks;
    private int enderLaserCooldownTicks;
    private int enderRainCooldownTicks;
    private int enderSpawnCooldownTicks;

    private int enderStompCooldownTicks;
    private int enderNukeCooldownTicks;
    private int enderScreamCooldownTicks;
    /**
     * Nonzero means the super-beam is charging; reaching zero fires it.
     */
    private int enderBeamChargeTicks;
    private int enderBeamCooldownTicks;

    /**
     * Only incremented, never reset here, so once it reaches 10 every later hit also reports true.
     */
    private int compactedPearlHits;
    /**
     * Counts down from GROWTH_DURATION while the scale is being interpolated.
     */
    private int growthAnimationTicks;
    private static final int GROWTH_DURATION = 40; // 2 seconds for growth transition

    /**
     * UUIDs of endermen this colossus spawned; dead or unloaded ones are pruned before each spawn
     * check.
     */
    private final List<UUID> enderMinionIds = new ArrayList<>();

    /**
     * Never returns null: an unseen UUID gets a fresh NONE-stage instance that is stored
     * immediately.
     */
    public static GrowthData get(LivingEntity entity) {
        return DATA.computeIfAbsent(entity.getUUID(), id -> new GrowthData());
    }

    /**
     * Clearing the bar's players matters because the bar is otherwise only hidden from a player
     * when tick runs for this entity.
     */
    public static void remove(LivingEntity entity) {
        GrowthData data = DATA.remove(entity.getUUID());
        if (data != null && data.bossBar != null) data.bossBar.removeAllPlayers();
    }

    public GrowthStage getStage() { return this.stage; }
    public void setStage(GrowthStage stage) { this.stage = stage; }
    public float getOriginalMaxHealth() { return this.originalMaxHealth; }
    public void setOriginalMaxHealth(float hp) { this.originalMaxHealth = hp; }

    /**
     * Counts one hit and reports whether the running total has reached 10; for example the 9th
     * call returns false and the 10th and 11th return true.
     */
    public boolean compactedPearlHit() {
        this.compactedPearlHits++;
        return this.compactedPearlHits >= 10;
    }

    /**
     * Returns false and changes nothing when the entity may not grow; on success the stage moves
     * one step and all stage attributes are reapplied.
     */
    public boolean grow(LivingEntity entity) {
        // ENDER_COLOSSUS is the ceiling for every type.
        if (stage == GrowthStage.ENDER_COLOSSUS) return false;
        if (entity instanceof WitherBoss) {
            // A wither is refused once it is LARGE or beyond.
            if (stage == GrowthStage.LARGE || stage == GrowthStage.SUB_TITAN || stage == GrowthStage.TITAN) return false;
        }
        // Only an enderman may grow past TITAN.
        if (stage == GrowthStage.TITAN && !(entity instanceof EnderMan)) return false;
        // Only these six mob types can grow at all; any other entity is refused regardless of its
        // stage.
        if (!(entity instanceof Zombie) && !(entity instanceof AbstractSkeleton) 
            && !(entity instanceof Creeper) && !(entity instanceof WitherBoss)
            && !(entity instanceof Blaze) && !(entity instanceof EnderMan)) return false;
        // The stage must change before applyTo, because applyTo reads the new stage's health,
        // scale and bonus values.
        this.stage = this.stage.next();
        this.applyTo(entity);
        return true;
    }

    /**
     * The caller supplies the random value, which keeps this a pure threshold check.
     */
    public boolean rollStomp(float random) { return random < STOMP_CHANCE; }

    /**
     * Ignored while a cooldown or windup is active; otherwise it arms a 30-tick windup and a
     * 100-tick cooldown together, so stomps are at least 100 ticks apart.
     */
    public void startStompWindup() {
        if (stompCooldownTicks <= 0 && pendingStompTicks <= 0) {
            pendingStompTicks = STOMP_DELAY;
            stompCooldownTicks = STOMP_COOLDOWN;
        }
    }

    /**
     * Titan zombies, skeletons, creepers and blazes and the colossus enderman get fixed totals;
     * everything else scales the captured original, e.g. a 20-health mob at a 3x multiplier gets
     * 60.
     */
    private double getStageHealth(LivingEntity entity) {
        double base = originalMaxHealth;
        if (stage == GrowthStage.TITAN) {
            if (entity instanceof Zombie) return 5000;
            if (entity instanceof AbstractSkeleton) return 5000;
            if (entity instanceof Creeper) return 3000;
            if (entity instanceof Blaze) return 10000;
        }
        if (stage == GrowthStage.ENDER_COLOSSUS && entity instanceof EnderMan) return 200000;
        return base * stage.healthMultiplier;
    }

    private void applyTo(LivingEntity entity) {
        // Captured once before any change; later calls would otherwise read the already boosted
        // maximum.
        if (originalMaxHealth == 0) originalMaxHealth = entity.getMaxHealth();
        AttributeInstance maxHealth = entity.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth != null) {
            double newHealth = getStageHealth(entity);
            maxHealth.setBaseValue(newHealth);
            // Healing to the new maximum means each growth also fully restores the mob.
            entity.setHealth((float) newHealth);
        }
        AttributeInstance scale = entity.getAttribute(Attributes.SCALE);
        if (scale != null) {
            // Sets the final size at once; startGrowingAnimation resets this to 1.0 if it is
            // called afterwards.
            scale.setBaseValue(stage.scale);
        }
        // Skeletons get a fixed 40. Other types add followRangeBonus to the current base, so the
        // bonus piles up over successive grows.
        AttributeInstance followRange = entity.getAttribute(Attributes.FOLLOW_RANGE);
        if (followRange != null) {
            if (entity instanceof AbstractSkeleton) followRange.setBaseValue(40.0);
            else followRange.setBaseValue(followRange.getBaseValue() + stage.followRangeBonus);
        }
        AttributeInstance attackDamage = entity.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            // Adds to the current base, so like follow range it stacks across grows; an amplifier
            // of 1 adds 2 damage each time.
            attackDamage.setBaseValue(attackDamage.getBaseValue() + stage.strengthAmplifier * 2.0);
        }
        
        // A lookup miss yields null and the effect is skipped; duration -1 makes the effect last
        // indefinitely, and its amplifier comes from the current stage.
        Holder<MobEffect> strength = BuiltInRegistries.MOB_EFFECT.get(Identifier.withDefaultNamespace("strength")).orElse(null);
        if (strength != null) {
            entity.addEffect(new MobEffectInstance(strength, -1, stage.strengthAmplifier, false, false, true));
        }

        // The bar is built only on the first apply, so its color reflects the type and stage at
        // that moment and later grows only rename it.
        if (bossBar == null) {
            BossEvent.BossBarColor barColor;
            if (entity instanceof Zombie) barColor = BossEvent.BossBarColor.GREEN;
            else if (entity instanceof AbstractSkeleton) barColor = BossEvent.BossBarColor.WHITE;
            else if (entity instanceof Creeper) barColor = BossEvent.BossBarColor.YELLOW;
            else if (entity instanceof WitherBoss) barColor = BossEvent.BossBarColor.BLUE;
            else if (entity instanceof Blaze) barColor = BossEvent.BossBarColor.PINK;
            else if (entity instanceof EnderMan) barColor = BossEvent.BossBarColor.PURPLE;
            else barColor = BossEvent.BossBarColor.PURPLE;
            
            // The stage color, when it is one of these three, overrides the per-type color.
            if (stage == GrowthStage.SUB_TITAN) barColor = BossEvent.BossBarColor.RED;
            else if (stage == GrowthStage.TITAN) barColor = BossEvent.BossBarColor.PURPLE;
            else if (stage == GrowthStage.ENDER_COLOSSUS) barColor = BossEvent.BossBarColor.WHITE;
            
            // The bar is keyed by the entity's own UUID.
            bossBar = new ServerBossEvent(entity.getUUID(), entity.getDisplayName(), barColor, BossEvent.BossBarOverlay.PROGRESS);
        } else {
            bossBar.setName(entity.getDisplayName());
        }
        bossBar.setVisible(true);
    }
    /**
     * Drops the scale back to 1.0 and starts a 40-tick countdown; tickGrowthAnimation then
     * interpolates up to the stage scale.
     */
    public void startGrowingAnimation(LivingEntity entity) {
        this.growthAnimationTicks = GROWTH_DURATION;
        if (entity.getAttribute(Attributes.SCALE) != null) {
            entity.getAttribute(Attributes.SCALE).setBaseValue(1.0);
        }
    }

    private void tickGrowthAnimation(LivingEntity entity) {
        if (this.growthAnimationTicks <= 0) return;
        this.growthAnimationTicks--;
        // With 40 ticks, the first step leaves 39 and gives progress 0.025, and the last step
        // leaves 0 and gives exactly 1.0.
        float progress = 1.0f - ((float)this.growthAnimationTicks / GROWTH_DURATION);
        // Scale goes from 1.0 to stage.scale
        float currentScale = 1.0f + (stage.scale - 1.0f) * progress;
        if (entity.getAttribute(Attributes.SCALE) != null) {
            entity.getAttribute(Attributes.SCALE).setBaseValue(currentScale);
        }
        
        if (entity.level() instanceof ServerLevel world) {
            // Particles climb from the feet toward half the entity's height as progress rises.
            double yOff = entity.getBbHeight() * progress * 0.5;
            world.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + yOff, entity.getZ(), 3, 0.5, 0.5, 0.5, 0.02);
        }
    }

    public void tick(LivingEntity entity) {
        if (bossBar != null) {
            // Fraction of full health, e.g. 2500 of 5000 gives 0.5.
            bossBar.setProgress(entity.getHealth() / entity.getMaxHealth());
            // Rebuilt every tick with a whole-number health suffix, e.g. the name followed by " -
            // 2500/5000".
            Component displayName = Component.literal("")
                .append(entity.getDisplayName())
                .append(Component.literal(" - " + String.format("%.0f", entity.getHealth()) + "/" + String.format("%.0f", entity.getMaxHealth())));
            bossBar.setName(displayName);
            
            // Once the entity is dead, viewers are cleared and no attacks run for that tick.
            if (!entity.isAlive()) {
                bossBar.removeAllPlayers();
                return;
            }
            // 1024 is 32 squared, so players within 32 blocks are added and every other player is
            // removed each tick.
            for (ServerPlayer player : entity.level().getServer().getPlayerList().getPlayers()) {
                if (player.distanceToSqr(entity) < 1024) bossBar.addPlayer(player); else bossBar.removePlayer(player);
            }
        }
        // The boss bar block above runs before this check; everything below is server-only.
        if (entity.level().isClientSide()) return;
        
        // The ender colossus runs after the name refresh above, so a beam warning set there is the
        // last name assigned in the tick.
        tickGrowthAnimation(entity);
        tickStomp(entity);
        tickSkeletonSpam(entity);
        tickSubTitanEffects(entity);
        tickWither(entity);
        tickBlaze(entity);
        if (entity instanceof EnderMan) {
            tickEnderColossus(entity);
        }
        tickArmorEffects(entity);
    }

    private void tickStomp(LivingEntity entity) {
        // The cooldown and windup count down independently; the cooldown keeps running after the
        // explosion.
        if (stompCooldownTicks > 0) stompCooldownTicks--;
        if (pendingStompTicks > 0) {
            pendingStompTicks--;
            if (entity.level() instanceof ServerLevel world) {
                world.sendParticles(ParticleTypes.SMOKE, entity.getX(), entity.getY() + 0.5, entity.getZ(), 3, 0.5, 0.1, 0.5, 0.01);
            }
            // Explodes on the tick the windup reaches zero, 30 ticks after startStompWindup; BLOCK
            // interaction lets it break blocks.
            if (pendingStompTicks == 0 && entity.level() instanceof ServerLevel world) {
                world.explode(entity, entity.getX(), entity.getY(), entity.getZ(), stage.explosionPower, Level.ExplosionInteraction.BLOCK);
            }
        }
    }

    /**
     * Runs an 81-tick cycle: it starts when the cooldown is at zero and a live target exists,
     * pulls the bow while the cooldown is above 50, and fires once when it first reaches 50, 30
     * ticks after the start.
     */
    private void tickSkeletonSpam(LivingEntity entity) {
        if (!(entity instanceof AbstractSkeleton skeleton)) return;
        if (stage != GrowthStage.LARGE && stage != GrowthStage.SUB_TITAN && stage != GrowthStage.TITAN) return;

        // Check if holding a bow
        boolean hasBow = skeleton.getMainHandItem().getItem() instanceof BowItem;
        if (!hasBow) return;

        LivingEntity target = skeleton.getTarget();
        // Arrows per volley: 25 at TITAN, 15 at SUB_TITAN, 10 at LARGE.
        int arrows = stage == GrowthStage.TITAN ? 25 : stage == GrowthStage.SUB_TITAN ? 15 : 10;

        if (spamCooldownTicks > 0) {
            spamCooldownTicks--;
        } else if (target != null && target.isAlive()) {
            // Start new spam cycle
            spamCooldownTicks = SPAM_COOLDOWN;
            // Re-arms the volley for the new cycle; the windup branch below runs on this same tick
            // because 80 is above 50.
            spamFired = false;
        }

        // Windup: pulling bow back
        if (spamCooldownTicks > (SPAM_COOLDOWN - SPAM_WINDUP) && !spamFired) {
            // Only starts the pull when not already using the item, so the draw is not restarted
            // every tick.
            if (!skeleton.isUsingItem()) {
                skeleton.startUsingItem(InteractionHand.MAIN_HAND);
            }
        } else if (!spamFired && spamCooldownTicks <= (SPAM_COOLDOWN - SPAM_WINDUP) && spamCooldownTicks > 0) {
            // Fire!
            if (entity instanceof RangedAttackMob ranged && target != null && target.isAlive()) {
                skeleton.stopUsingItem();
                for (int i = 0; i < arrows; i++) {
                    // A per-arrow float in [0.8, 1.2), passed as the second argument of
                    // performRangedAttack.
                    float spread = 1.0f + (entity.getRandom().nextFloat() - 0.5f) * 0.4f;
                    ranged.performRangedAttack(target, spread);
                }
                spamFired = true;
            }
        }
    }

    private void tickSubTitanEffects(LivingEntity entity) {
        // Purely visual; only the SUB_TITAN and TITAN stages emit smoke.
        if ((stage != GrowthStage.SUB_TITAN && stage != GrowthStage.TITAN) || !(entity.level() instanceof ServerLevel world)) return;
        int chance = stage == GrowthStage.TITAN ? 2 : 5;
        double radius = stage == GrowthStage.TITAN ? 6.0 : 4.0;
        // One puff with probability 1/2 at TITAN or 1/5 at SUB_TITAN, within plus or minus half
        // the radius on each axis.
        if (entity.getRandom().nextInt(chance) == 0) {
            world.sendParticles(ParticleTypes.LARGE_SMOKE,
                entity.getX() + (entity.getRandom().nextDouble() - 0.5) * radius,
                entity.getY(),
                entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * radius,
                1, 0, 0, 0, 0);
        }
    }

    private void tickWither(LivingEntity entity) {
        if (!(entity instanceof WitherBoss wither) || !(entity.level() instanceof ServerLevel world)) return;
        if (stage == GrowthStage.NONE) return;
        LivingEntity target = wither.getTarget();
        // Without a live target the method returns before any decrement, so all three wither
        // cooldowns pause.
        if (target == null || !target.isAlive()) return;

        // LARGE uses 160 and 240 ticks; every other grown stage uses the 200 and 300 defaults.
        int laserCd = stage == GrowthStage.LARGE ? 160 : WITHER_LASER_COOLDOWN;
        int ringCd = stage == GrowthStage.LARGE ? 240 : WITHER_RING_COOLDOWN;

        // Laser beam attack
        if (laserCooldownTicks > 0) {
            laserCooldownTicks--;
        } else {
            fireLaserBeam(world, wither, target);
            laserCooldownTicks = laserCd;
        }

        // Blue ring of heads
        if (ringCooldownTicks > 0) {
            ringCooldownTicks--;
        } else {
            fireBlueRing(world, wither);
            ringCooldownTicks = ringCd;
        }

        // Wither skeleton spawning
        if (spawnCooldownTicks > 0) {
            spawnCooldownTicks--;
        } else {
            // The spawn cooldown is reset only when a skeleton is actually spawned.
            int nearbyCount = countWitherSkeletons(world, wither);
            if (nearbyCount < WITHER_MAX_SKELETONS) {
                spawnWitherSkeleton(world, wither);
                spawnCooldownTicks = WITHER_SPAWN_COOLDOWN;
            }
        }
    }

    private void fireLaserBeam(ServerLevel world, WitherBoss wither, LivingEntity target) {
        Vec3 start = wither.getEyePosition();
        Vec3 end = target.getEyePosition();
        Vec3 dir = end.subtract(start).normalize();
        double dist = start.distanceTo(end);
        // Draw particle beam and break blocks along the line
        int steps = (int) (dist / 1.5);
        for (int i = 0; i <= steps; i++) {
            // When the target is within 1.5 blocks, steps is 0 and the single sample sits at the
            // start instead of dividing by zero.
            double t = steps == 0 ? 0.0 : i / (double) steps;
            Vec3 point = start.add(dir.scale(dist * t));
            world.sendParticles(ParticleTypes.END_ROD, point.x, point.y, point.z, 2, 0.15, 0.15, 0.15, 0.02);
            // Damage the blocks near the beam
            if (i % 3 == 0) {
                BlockPos blockPos = BlockPos.containing(point);
                BlockState state = world.getBlockState(blockPos);
                if (!state.isAir() && WitherBoss.canDestroy(state)) {
                    // Launch the block as a falling block that hurts entities
                    FallingBlockEntity falling = FallingBlockEntity.fall(world, blockPos, state);
                    // Flings the block upward at 0.5 to 1.0 with up to 0.25 horizontal drift each
                    // way.
                    falling.setDeltaMovement((world.getRandom().nextDouble() - 0.5) * 0.5, 0.5 + world.getRandom().nextDouble() * 0.5, (world.getRandom().nextDouble() - 0.5) * 0.5);
                    falling.setHurtsEntities(2.0F, 40);
                    world.addFreshEntity(falling);
                    // Flag 3 both notifies neighbours and sends the change to clients.
                    world.setBlock(blockPos, Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }
        // Damage the target
        target.hurtServer(world, wither.damageSources().mobAttack(wither), stage == GrowthStage.LARGE ? 12.0f : 8.0f);
    }

    private void fireBlueRing(ServerLevel world, WitherBoss wither) {
        // Skulls are evenly spaced: 12 at LARGE gives 30 degrees between them, 8 gives 45.
        int skullCount = stage == GrowthStage.LARGE ? 12 : 8;
        double speed = stage == GrowthStage.LARGE ? 1.5 : 1.2;
        for (int i = 0; i < skullCount; i++) {
            double angle = 2 * Math.PI / skullCount * i;
            // The 0.1 vertical component tilts each skull slightly upward before the vector is
            // normalized and scaled to the stage speed.
            Vec3 ringDir = new Vec3(Math.cos(angle), 0.1, Math.sin(angle)).normalize().scale(speed);
            WitherSkull skull = new WitherSkull(world, wither, ringDir);
            skull.setPos(wither.getX(), wither.getY() + 1.5, wither.getZ());
            skull.setDangerous(true);
            world.addFreshEntity(skull);
            world.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, skull.getX(), skull.getY(), skull.getZ(), 5, 0.3, 0.3, 0.3, 0.05);
        }
    }

    private void spawnWitherSkeleton(ServerLevel world, WitherBoss wither) {
        // Picks a spot within plus or minus 4 blocks horizontally at the wither's height, with no
        // ground check; setPos then uses the block's corner coordinates.
        double x = wither.getX() + (world.getRandom().nextDouble() - 0.5) * 8;
        double z = wither.getZ() + (world.getRandom().nextDouble() - 0.5) * 8;
        BlockPos spawnPos = BlockPos.containing(x, wither.getY(), z);
        WitherSkeleton skeleton = EntityType.WITHER_SKELETON.create(world, EntitySpawnReason.MOB_SUMMONED);
        if (skeleton != null) {
            skeleton.setPos(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
            // The summon inherits the wither's current target.
            skeleton.setTarget(wither.getTarget());
            world.addFreshEntity(skeleton);
        }
    }

    private int countWitherSkeletons(ServerLevel world, WitherBoss wither) {
        int count = 0;
        // Scans every entity in the level and counts wither skeletons within 50 blocks (2500
        // squared).
        for (Entity entity : world.getAllEntities()) {
            if (entity.getType() == EntityType.WITHER_SKELETON && entity.distanceToSqr(wither) < WITHER_SPAWN_RANGE * WITHER_SPAWN_RANGE) {
                count++;
            }
        }
        return count;
    }

    private void tickBlaze(LivingEntity entity) {
        if (!(entity instanceof Blaze blaze) || !(entity.level() instanceof ServerLevel world)) return;
        if (stage == GrowthStage.NONE) return;
        LivingEntity target = blaze.getTarget();
        // With no live target the method returns first, so both blaze cooldowns pause.
        if (target == null || !target.isAlive()) return;

        // Fire aura: automatically spread fire all around (radius based on stage)
        if (blazeFireAuraCooldownTicks > 0) {
            blazeFireAuraCooldownTicks--;
        } else {
            // The cooldown resets even below LARGE, so the stage test runs at most once every 40
            // ticks.
            blazeFireAuraCooldownTicks = BLAZE_FIRE_AURA_COOLDOWN;
            // Relies on enum order with LARGE before SUB_TITAN before TITAN.
            if (stage.ordinal() >= GrowthStage.LARGE.ordinal()) {
                int auraRadius = stage == GrowthStage.TITAN ? 6 : stage == GrowthStage.SUB_TITAN ? 4 : 2;
                BlockPos center = blaze.blockPosition();
                for (int dx = -auraRadius; dx <= auraRadius; dx++) {
                    for (int dz = -auraRadius; dz <= auraRadius; dz++) {
                        // Keeps columns inside a circle; radius 2 covers 13 columns (5 + 3 + 3 + 1
                        // + 1).
                        if (dx * dx + dz * dz <= auraRadius * auraRadius) {
                            BlockPos pos = center.offset(dx, 0, dz);
                            // Only tests the blaze's own block level: an air block resting on a
                            // non-air block.
                            if (world.getBlockState(pos).isAir() && !world.getBlockState(pos.below()).isAir()) {
                                // One in three chance to ignite
                                if (world.getRandom().nextInt(3) == 0) {
                                    world.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Hyper Fireballs at SUB_TITAN or higher
        if (blazeFireballCooldownTicks > 0) {
            blazeFireballCooldownTicks--;
        } else if (stage.ordinal() >= GrowthStage.SUB_TITAN.ordinal()) {
            blazeFireballCooldownTicks = BLAZE_FIREBALL_COOLDOWN;
            int fireballCount = stage == GrowthStage.TITAN ? 5 : 3;
            Vec3 dir = target.position().subtract(blaze.position()).normalize();
            double speed = 1.5;
            for (int i = 0; i < fireballCount; i++) {
                // Offsets centred on zero: 3 fireballs give -0.15, 0, 0.15 and 5 give -0.3 to 0.3
                // in steps of 0.15.
                double spread = (i - (fireballCount - 1) / 2.0) * 0.15;
                // The offset is added to x and z with half of it on y, then renormalized, so the
                // fan spreads diagonally rather than purely sideways.
                Vec3 spreadDir = new Vec3(dir.x + spread, dir.y + spread * 0.5, dir.z + spread).normalize().scale(speed);
                SmallFireball fireball = new SmallFireball(world, blaze, spreadDir);
                fireball.setPos(blaze.getX(), blaze.getY() + 0.5, blaze.getZ());
                world.addFreshEntity(fireball);
            }
        }
    }

    private void tickEnderColossus(LivingEntity entity) {
        if (stage != GrowthStage.ENDER_COLOSSUS || !(entity.level() instanceof ServerLevel world)) return;
        if (!(entity instanceof Mob mob)) return;

        // Guarantees the bar exists, because the beam logic below calls setName on it directly.
        if (bossBar == null) applyTo(entity);
        LivingEntity target = mob.getTarget();

        // Beam Attack logic
        if (enderBeamCooldownTicks > 0) {
            enderBeamCooldownTicks--;
        } else if (enderBeamChargeTicks > 0) {
            if (target != null && target.isAlive()) {
                enderBeamChargeTicks--;
                // Whole seconds elapsed, by integer division; 59 ticks left gives (100 - 59) / 20
                // = 2.
                bossBar.setName(Component.literal("§5§lWARNING: SUPER-BEAM CHARGING " + ((ENDER_COLOSSUS_BEAM_CHARGE - enderBeamChargeTicks) / 20) + "s - EVACUATE!"));
                // Massive particle effects for charging
                world.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + 30, entity.getZ(), 50, 10, 10, 10, 0.05);
                
                // Fires on the tick the charge reaches zero, then 600 ticks pass before the next
                // charge can start.
                if (enderBeamChargeTicks == 0) {
                    fireEndCrystalBeam(world, entity, target);
                    enderBeamCooldownTicks = ENDER_COLOSSUS_BEAM_COOLDOWN;
                }
            }
        } else if (target != null && target.isAlive()) {
            // Start charging
            enderBeamChargeTicks = ENDER_COLOSSUS_BEAM_CHARGE;
            bossBar.setName(Component.literal("§5§lSUPER-BEAM CHARGING... 5s UNTIL OBLITERATION!"));
        }

        // Stomp Attack
        if (enderStompCooldownTicks > 0) {
            enderStompCooldownTicks--;
        } else if (target != null && target.isAlive()) {
            enderStompCooldownTicks = ENDER_COLOSSUS_STOMP_COOLDOWN;
            performEnderStomp(world, entity);
        }

        // Remote Nukes (Fireballs)
        if (enderNukeCooldownTicks > 0) {
            enderNukeCooldownTicks--;
        } else if (target != null && target.isAlive()) {
            fireRemoteNukes(world, entity, target);
            enderNukeCooldownTicks = ENDER_COLOSSUS_NUKE_COOLDOWN;
        }

        // Scream Attack
        if (enderScreamCooldownTicks > 0) {
            enderScreamCooldownTicks--;
        } else {
            performScream(world, entity);
            enderScreamCooldownTicks = ENDER_COLOSSUS_SCREAM_COOLDOWN;
        }

        // Spawn Minions
        if (enderSpawnCooldownTicks > 0) {
            enderSpawnCooldownTicks--;
        } else {
            // getEntity returns null for minions that are not loaded in this level, so they free
            // their slot too.
            enderMinionIds.removeIf(id -> { Entity ent = world.getEntity(id); return ent == null || !ent.isAlive(); });
            // At the cap the cooldown is not reset, so the check repeats every tick until a slot
            // frees.
            if (enderMinionIds.size() < ENDER_COLOSSUS_MAX_MINIONS) {
                spawnMiniEnderman(world, entity);
                enderSpawnCooldownTicks = ENDER_COLOSSUS_SPAWN_INTERVAL;
            }
        }
    }

    private void performEnderStomp(ServerLevel world, LivingEntity entity) {
        Vec3 pos = entity.position();
        // Powerful explosion
        world.explode(entity, pos.x, pos.y, pos.z, stage.explosionPower, Level.ExplosionInteraction.MOB);
        
        // Massive shockwave effect
        world.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.x, pos.y, pos.z, 1, 0, 0, 0, 0);
        world.sendParticles(ParticleTypes.PORTAL, pos.x, pos.y, pos.z, 100, 5, 1, 5, 0.1);

        // Repulsion/Damage for nearby entities
        for (Entity e : world.getAllEntities()) {
            // Every living entity within 20 blocks (400 squared) except the colossus is knocked
            // outward.
            if (e instanceof LivingEntity le && e != entity && e.distanceToSqr(entity) < 400) {
                Vec3 dir = e.position().subtract(pos).normalize().scale(3.0);
                // Horizontal push of 3 blocks per tick away from the stomp, plus a fixed upward
                // velocity of 1.5.
                e.setDeltaMovement(dir.x, 1.5, dir.z);
                // Damage is 50 plus twice the stage strength amplifier.
                le.hurtServer(world, entity.damageSources().mobAttack(entity), 50.0f + (stage.strengthAmplifier * 2));
            }
        }
        SCREEN_SHAKE_TICKS = 20;
    }

    private void fireRemoteNukes(ServerLevel world, LivingEntity entity, LivingEntity target) {
        for (int i = 0; i < 5; i++) {
            // Each of the five fireballs aims at a random point within 5 blocks horizontally of
            // the target's feet.
            Vec3 targetPos = target.position().add((world.getRandom().nextDouble() - 0.5) * 10, 0, (world.getRandom().nextDouble() - 0.5) * 10);
            
            // Fire from just below the eyes
            Vec3 launchPos = entity.getEyePosition().add(0, -1.0, 0);
            // Aimed from the launch point, so the fireballs travel at a speed of 1.5 toward their
            // scattered points.
            Vec3 dir = targetPos.subtract(launchPos).normalize().scale(1.5);
            
            SmallFireball fireball = new SmallFireball(world, entity, dir);
            fireball.setPos(launchPos.x, launchPos.y, launchPos.z);
            world.addFreshEntity(fireball);
            world.sendParticles(ParticleTypes.PORTAL, launchPos.x, launchPos.y, launchPos.z, 5, 0.3, 0.3, 0.3, 0.05);
        }
    }

    private void performScream(ServerLevel world, LivingEntity entity) {
        Vec3 pos = entity.position();
        // Shockwave visual
        world.sendParticles(ParticleTypes.SONIC_BOOM, pos.x, pos.y + 30, pos.z, 10, 5, 5, 5, 0);
        world.sendParticles(ParticleTypes.PORTAL, pos.x, pos.y + 1, pos.z, 200, 15, 10, 15, 0.1);

        // Heavy damage to everything nearby
        for (Entity e : world.getAllEntities()) {
            // 100 damage to every living entity within 30 blocks (900 squared) except the
            // colossus.
            if (e instanceof LivingEntity le && e != entity && e.distanceToSqr(entity) < 900) {
                le.hurtServer(world, entity.damageSources().mobAttack(entity), 100.0f);
            }
        }
        SCREEN_SHAKE_TICKS = 60; // 60 frames of violent shaking
    }

    private void fireEndCrystalBeam(ServerLevel world, LivingEntity entity, LivingEntity target) {
        Vec3 start = entity.getEyePosition();
        // Aims at the middle of the target's height.
        Vec3 end = target.position().add(0, target.getBbHeight() / 2, 0);
        Vec3 dir = end.subtract(start).normalize();
        // Extends 20 blocks past the target, capped at 60; a target 30 away gives a 50-block beam.
        double dist = Math.min(start.distanceTo(end) + 20, 60.0); // Significant range
        // One sample per block; since dist is at least 20, steps is never zero, so i / steps below
        // never divides by zero.
        int steps = (int) (dist / 1.0);
        
        // Impact effect at the end
        Vec3 beamEnd = start.add(dir.scale(dist));
        world.sendParticles(ParticleTypes.END_ROD, beamEnd.x, beamEnd.y, beamEnd.z, 30, 3, 3, 3, 0.05);

        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            Vec3 point = start.add(dir.scale(dist * t));
            
            // Beam particles
            world.sendParticles(ParticleTypes.ELECTRIC_SPARK, point.x, point.y, point.z, 1, 0.1, 0.1, 0.1, 0);
            
            // Break blocks in a 5x5 area along the path
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos bPos = BlockPos.containing(point.x + x, point.y, point.z + z);
                    // Uses a radius-2 circle of 13 columns around each sample, at the sample's
                    // height only.
                    if (x*x + z*z <= 4) { // Circle pattern
                        BlockState state = world.getBlockState(bPos);
                        // Blocks with a negative destroy speed are skipped; destroyBlock with
                        // false drops no items.
                        if (!state.isAir() && state.getDestroySpeed(world, bPos) >= 0) {
                            world.destroyBlock(bPos, false);
                        }
                        // Add some particles for the "crushing" effect
                        world.sendParticles(ParticleTypes.PORTAL, bPos.getX(), bPos.getY(), bPos.getZ(), 2, 0.3, 0.3, 0.3, 0.02);
                    }
                }
            }

            // Heavy damage to entities along the beam (not the boss itself)
            for (Entity e : world.getEntities(entity, AABB.ofSize(point, 5, 5, 5))) {
                if (e instanceof LivingEntity le && e != entity) {
                    le.hurtServer(world, entity.damageSources().mobAttack(entity), 500.0f);
                }
            }
        }
        
        // Primary target gets pulverized
        target.hurtServer(world, entity.damageSources().mobAttack(entity), 500.0f);
        // Clears the charge warning; the next tick restores the health suffix.
        bossBar.setName(entity.getDisplayName());
    }

    private void spawnMiniEnderman(ServerLevel world, LivingEntity entity) {
        // Spawns within plus or minus 5 blocks horizontally at the colossus's height, with no
        // ground check.
        double x = entity.getX() + (world.getRandom().nextDouble() - 0.5) * 10;
        double z = entity.getZ() + (world.getRandom().nextDouble() - 0.5) * 10;
        BlockPos spawnPos = BlockPos.containing(x, entity.getY(), z);
        EnderMan enderman = EntityType.ENDERMAN.create(world, EntitySpawnReason.MOB_SUMMONED);
        if (enderman != null) {
            enderman.setPos(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
            if (entity instanceof Mob mob)
                enderman.setTarget(mob.getTarget());
            world.addFreshEntity(enderman);
            // Recorded so the minion counts toward the cap until it dies or is no longer loaded.
            enderMinionIds.add(enderman.getUUID());
        }
    }

    /**
     * Players only: finds the highest TIER_LIST index among the worn armor pieces and grants
     * effects by that index.
     */
    private void tickArmorEffects(LivingEntity entity) {
        if (!(entity instanceof Player player)) return;
        int highestTier = -1;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor()) {
                ItemStack stack = player.getItemBySlot(slot);
                Item item = stack.getItem();
                for (int i = 0; i < ModItems.TIER_LIST.size(); i++) {
                    ModItems.Tier tier = ModItems.TIER_LIST.get(i);
                    // A piece only counts when it is worn in its own slot; non-armor slots map to
                    // null.
                    Item tierItem = switch (slot) {
                        case HEAD -> tier.helmet;
                        case CHEST -> tier.chestplate;
                        case LEGS -> tier.leggings;
                        case FEET -> tier.boots;
                        default -> null;
                    };
                    // Equal indices do not override, so the highest index found in any slot wins.
                    if (item == tierItem && i > highestTier) highestTier = i;
                }
            }
        }
        // Flight is revoked whenever no tier 6 piece is worn, so dropping below tier 6 loses it.
        // Creative players are never touched.
        if (highestTier < 6) {
            // Remove flight if armor was removed
            if (player.getAbilities().mayfly && !player.isCreative()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                player.onUpdateAbilities();
            }
            // No recognised piece means no effects; indices 0 to 5 fall through to speed and
            // health boost.
            if (highestTier < 0) return;
        }
        
        Holder<MobEffect> speed = BuiltInRegistries.MOB_EFFECT.get(Identifier.withDefaultNamespace("speed")).orElse(null);
        Holder<MobEffect> healthBoost = BuiltInRegistries.MOB_EFFECT.get(Identifier.withDefaultNamespace("health_boost")).orElse(null);
        Holder<MobEffect> glowing = BuiltInRegistries.MOB_EFFECT.get(Identifier.withDefaultNamespace("glowing")).orElse(null);

        // Speed amplifier is the index capped at 4; health boost is (index + 1) * 2, e.g. index 2
        // gives 6.
        if (speed != null) player.addEffect(new MobEffectInstance(speed, -1, Math.min(highestTier, 4), false, false, true));
        if (healthBoost != null) player.addEffect(new MobEffectInstance(healthBoost, -1, (highestTier + 1) * 2, false, false, true));

        // Tier 6 and above: flight and glowing nearby entities
        if (highestTier >= 6) {
            // Flight is granted only when not already allowed, which avoids resending abilities
            // every tick.
            if (!player.getAbilities().mayfly) {
                player.getAbilities().mayfly = true;
                player.onUpdateAbilities();
            }
            if (glowing != null && entity.level() instanceof ServerLevel world) {
                for (Entity e : world.getAllEntities()) {
                    // Every living entity within 100 blocks (10000 squared) gets 100 ticks of
                    // glowing, refreshed on each tick the piece is worn.
                    if (e instanceof LivingEntity le && e != player && e.distanceToSqr(player) < 10000) {
                        le.addEffect(new MobEffectInstance(glowing, 100, 0, false, false, true));
                    }
                }
            }
        }
    }
}

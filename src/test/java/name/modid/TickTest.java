/*
 * Checks per-tick behaviour of grown mobs and of tier armour: boss bars, stomps, skeleton volleys,
 * wither attacks, the ender colossus, blaze fire and armour effects. Each test grows mobs with
 * Game.grown, gives them a target, runs level ticks and then reads health, projectiles, explosions
 * and effects.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TickTest {
    /**
     * Looks up a vanilla effect by its name in the default namespace.
     */
    private static Holder<MobEffect> effect(String name) {
        return BuiltInRegistries.MOB_EFFECT.get(Identifier.withDefaultNamespace(name)).get();
    }

    @Test
    void bossBarShowsHealthToPlayersWithinThirtyTwoBlocks() {
        ServerLevel level = Game.level();
        // A BIG zombie has 200 max health; after 50 damage the player 10 blocks away sees 150/200
        // and progress 150 / 200 = 0.75, while the one 40 blocks away gets no bar.
        Zombie zombie = Game.grown(Game.spawn(level, EntityType.ZOMBIE, 0, 0), 1);
        ServerPlayer near = Game.player(level, "Near", 0, 10, 0);
        ServerPlayer far = Game.player(level, "Far", 0, 40, 0);
        zombie.hurtServer(level, new DamageSource("test", null), 50);
        Game.tick(level, 1);
        assertTrue(far.bossEvents.isEmpty());
        ServerBossEvent bar = near.bossEvents.iterator().next();
        assertEquals("Zombie - 150/200", bar.getName().getString());
        assertEquals(0.75F, bar.getProgress(), 1e-6);

        // At 33 blocks, just past 32, the bar is taken away on the next tick.
        near.setPos(0, 0, 33);
        Game.tick(level, 1);
        assertTrue(near.bossEvents.isEmpty());
    }

    @Test
    void largeZombieWithTargetStompsAfterWindup() {
        ServerLevel level = Game.level();
        Zombie zombie = Game.grown(Game.spawn(level, EntityType.ZOMBIE, 0, 0), 2);
        zombie.setTarget(Game.player(level, "Steve", 0, 3, 0));
        // Stomps depend on a random roll, so 400 ticks give many chances; a LARGE zombie's stomp
        // is a radius-3 explosion with the zombie as source.
        Game.tick(level, 400);
        assertTrue(level.explosions.stream().anyMatch(e -> e.source() == zombie && e.radius() == 3), "no stomp in 400 ticks");
        // A LARGE zombie with no target never stomps, since the roll is made only when the mob has
        // a live target.
        Zombie calm = Game.grown(Game.spawn(level, EntityType.ZOMBIE, 50, 0), 2);
        Game.tick(level, 100);
        assertFalse(level.explosions.stream().anyMatch(e -> e.source() == calm), "stomped with no target");
    }

    @Test
    void largeSkeletonWithBowFiresTenArrowVolley() {
        ServerLevel level = Game.level();
        Skeleton skeleton = Game.grown(Game.spawn(level, EntityType.SKELETON, 0, 0), 2);
        skeleton.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TheWorldRulerTitans.DELETE_GIANT_BOW));
        skeleton.setTarget(Game.spawn(level, EntityType.ZOMBIE, 0, 10));
        // Within two ticks the skeleton starts drawing the bow; the loop waits up to 40 ticks for
        // arrows, which appear ten at once, and then the skeleton stops using the item.
        Game.tick(level, 2);
        assertTrue(skeleton.isUsingItem());
        for (int tick = 0; tick < 40 && Game.count(level, Arrow.class) == 0; tick++) level.tick();
        assertEquals(10, Game.count(level, Arrow.class));
        assertFalse(skeleton.isUsingItem());
    }

    @Test
    void largeWitherLasersRingsAndSummons() {
        ServerLevel level = Game.level();
        WitherBoss wither = Game.grown(Game.spawn(level, EntityType.WITHER, 0, 0), 2);
        ServerPlayer target = Game.player(level, "Steve", 0, 10, 0);
        wither.setTarget(target);
        // In one tick the LARGE wither takes the target from 20 to 8 health, fires 12 wither
        // skulls and summons one wither skeleton.
        Game.tick(level, 1);
        assertEquals(8, target.getHealth());
        assertEquals(12, Game.count(level, WitherSkull.class));
        assertEquals(1, Game.count(level, WitherSkeleton.class));
        // Six more skeletons make seven, and the count is still seven after 600 ticks.
        for (int i = 0; i < 6; i++) Game.spawn(level, EntityType.WITHER_SKELETON, 2, 2);
        Game.tick(level, 600);
        assertEquals(7, Game.count(level, WitherSkeleton.class));
    }

    @Test
    void enderColossusStompsScreamsAndShakesTheScreen() {
        ServerLevel level = Game.level();
        // SCREEN_SHAKE_TICKS is static and shared across tests, so it is reset first.
        GrowthData.SCREEN_SHAKE_TICKS = 0;
        EnderMan colossus = Game.grown(Game.spawn(level, EntityType.ENDERMAN, 0, 0), 5);
        ServerPlayer target = Game.player(level, "Steve", 0, 10, 0);
        // A target with 1000 health survives the hits, so the damage taken can be counted.
        target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        target.setHealth(1000);
        colossus.setTarget(target);
        Game.tick(level, 1);
        // Five grows give the ender colossus; one tick yields a radius-25 explosion, five small
        // fireballs, a second enderman, 60 shake ticks and 250 + 100 = 350 damage.
        assertTrue(level.explosions.stream().anyMatch(e -> e.source() == colossus && e.radius() == 25));
        assertEquals(5, Game.count(level, SmallFireball.class));
        assertEquals(2, Game.count(level, EnderMan.class));
        assertEquals(60, GrowthData.SCREEN_SHAKE_TICKS);
        assertEquals(1000 - 250 - 100, target.getHealth());
    }

    @Test
    void subTitanBlazeSpreadsFireAndFansFireballs() {
        ServerLevel level = Game.level();
        // A stone floor gives fire a surface to be placed on.
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
        Blaze blaze = Game.grown(Game.spawn(level, EntityType.BLAZE, 0.5, 0.5), 3);
        blaze.setTarget(Game.spawn(level, EntityType.ZOMBIE, 0, 20));
        // The sub-titan blaze fans three fireballs on the first tick, and the next two ticks add
        // none.
        Game.tick(level, 1);
        assertEquals(3, Game.count(level, SmallFireball.class));
        Game.tick(level, 2);
        assertEquals(3, Game.count(level, SmallFireball.class));
        long fires = 0;
        // Fire lands on some cells but on fewer than 49, and the corner cell at (4, 0, 4) stays
        // air.
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) if (level.getBlockState(new BlockPos(x, 0, z)).is(Blocks.FIRE)) fires++;
        assertTrue(fires > 0 && fires < 49, fires + " fires");
        assertTrue(level.getBlockState(new BlockPos(4, 0, 4)).isAir());
    }

    @Test
    void tierArmourGivesEffectsAndFlight() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 0, 0);
        Zombie zombie = Game.spawn(level, EntityType.ZOMBIE, 0, 50);
        // The enderite helmet alone gives Speed amplifier 0 and Health Boost amplifier 2, but no
        // flight.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.ENDERITE.helmet));
        Game.tick(level, 1);
        assertEquals(0, player.getEffect(effect("speed")).getAmplifier());
        assertEquals(2, player.getEffect(effect("health_boost")).getAmplifier());
        assertFalse(player.getAbilities().mayfly);

        // Adding googolplexinium boots raises Speed to amplifier 4 and Health Boost to 14, allows
        // flight and makes the zombie 50 blocks away glow.
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.GOOGOLPLEXINIUM.boots));
        Game.tick(level, 1);
        assertEquals(4, player.getEffect(effect("speed")).getAmplifier());
        assertEquals(14, player.getEffect(effect("health_boost")).getAmplifier());
        assertTrue(player.getAbilities().mayfly);
        assertNotNull(zombie.getEffect(effect("glowing")));
        // Armour of that tier still takes durability damage.
        assertTrue(new ItemStack(ModItems.GOOGOLPLEXINIUM.chestplate).getMaxDamage() > 0);

        // Removing the boots takes flight away again on the next tick.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        Game.tick(level, 1);
        assertFalse(player.getAbilities().mayfly);
    }
}

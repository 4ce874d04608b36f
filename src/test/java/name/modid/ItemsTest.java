/*
 * Exercises the mod's items on a fresh server level: growth and compacted pearls, spawn eggs, the
 * limits on how far each mob grows, and the radar. Each test builds its own level, players and
 * mobs with the Game helpers, acts through the item's use or useOn, ticks the world and then
 * checks stages, attributes, stack counts and messages.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.modid.entity.ThrownGrowthPearlEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * Every test starts from Game.level(), which also clears the server's player list, so boss bars
 * and messages from an earlier test are not seen here.
 */
class ItemsTest {
    /** The player throws what it holds in its main hand, along +Z, and the pearl flies until it hits. */
    private static void throwPearl(ServerLevel level, ServerPlayer player) {
        // Calls use on the held stack as a right-click would; targets are placed a few blocks
        // ahead, so ten ticks cover the pearl's flight.
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        Game.tick(level, 10);
    }

    @Test
    void growthPearlGrowsZombieOneStagePerHit() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 0, 0);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TheWorldRulerTitans.GROWTH_PEARL, 2));
        Zombie zombie = Game.spawn(level, EntityType.ZOMBIE, 0, 4);

        // One of two pearls is thrown, so the survival player's stack drops to 1, and the pearl
        // entity exists before any tick.
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(1, Game.count(level, ThrownGrowthPearlEntity.class));
        Game.tick(level, 10);
        // After ten ticks the pearl has hit and is gone.
        assertEquals(0, Game.count(level, ThrownGrowthPearlEntity.class));
        // One hit moves the zombie from NONE to BIG, which gives 200 max health with health filled
        // up, scale 1.8, follow range 37, attack damage 7 and Strength with amplifier 2.
        assertEquals(GrowthStage.BIG, GrowthData.get(zombie).getStage());
        assertEquals(200, zombie.getMaxHealth());
        assertEquals(200, zombie.getHealth());
        assertEquals(1.8, zombie.getAttributeValue(Attributes.SCALE), 1e-6);
        assertEquals(37, zombie.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(7, zombie.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(2, zombie.getEffect(BuiltInRegistries.MOB_EFFECT.get(Identifier.withDefaultNamespace("strength")).get()).getAmplifier());
        // With a grown mob nearby the player is shown a boss bar, green for BIG.
        ServerBossEvent bar = player.bossEvents.iterator().next();
        assertEquals(BossEvent.BossBarColor.GREEN, bar.getColor());

        // A second hit moves BIG to LARGE, with 2000 max health and scale 3.0, and uses up the
        // last pearl.
        throwPearl(level, player);
        assertEquals(GrowthStage.LARGE, GrowthData.get(zombie).getStage());
        assertEquals(2000, zombie.getMaxHealth());
        assertEquals(3.0, zombie.getAttributeValue(Attributes.SCALE), 1e-6);
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void pearlHitsOtherTargetsWithoutGrowingAndIsGone() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 0, 0);
        ServerPlayer other = Game.player(level, "Alex", 0, 0, 4);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TheWorldRulerTitans.GROWTH_PEARL, 2));
        throwPearl(level, player);
        assertEquals(GrowthStage.NONE, GrowthData.get(other).getStage());
        assertEquals(20, other.getMaxHealth());
        assertEquals(0, Game.count(level, ThrownGrowthPearlEntity.class));

        // With the other player removed, a stone block at z = 3 stands in the pearl's path, so
        // this throw ends on a block and the pearl is still removed.
        other.discard();
        level.setBlock(new BlockPos(0, 1, 3), Blocks.STONE.defaultBlockState(), 3);
        throwPearl(level, player);
        assertEquals(0, Game.count(level, ThrownGrowthPearlEntity.class));
    }

    @Test
    void compactedPearlsGrowEndermanOnTheTenthHitOnly() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 0, 0);
        // Eleven compacted pearls: ten for the enderman and one left over for the zombie.
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TheWorldRulerTitans.COMPACTED_GROWTH_PEARL, 11));
        EnderMan enderman = Game.spawn(level, EntityType.ENDERMAN, 0, 4);
        // Nine hits leave the enderman at NONE; only the tenth moves it to BIG.
        for (int hit = 1; hit <= 9; hit++) throwPearl(level, player);
        assertEquals(GrowthStage.NONE, GrowthData.get(enderman).getStage());
        throwPearl(level, player);
        assertEquals(GrowthStage.BIG, GrowthData.get(enderman).getStage());

        enderman.discard();
        Zombie zombie = Game.spawn(level, EntityType.ZOMBIE, 0, 4);
        // A single compacted pearl grows a zombie one stage.
        throwPearl(level, player);
        assertEquals(GrowthStage.BIG, GrowthData.get(zombie).getStage());
    }

    @Test
    void spawnEggSpawnsTitanThatGrowsIntoItsScale() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 5, 5);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Game.item("zombie_titan_egg"), 1));
        // Clicking the top face of the block at y = -1 places the mob centred on the block above,
        // at (0.5, 0, 0.5), and uses up the survival player's only egg.
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(0, -1, 0))));
        assertTrue(player.getMainHandItem().isEmpty());
        Zombie zombie = (Zombie) level.getEntities(player, new AABB(-1, -1, -1, 2, 2, 2)).get(0);
        assertEquals(new Vec3(0.5, 0, 0.5).distanceTo(zombie.position()), 0, 1e-9);
        assertEquals(GrowthStage.TITAN, GrowthData.get(zombie).getStage());
        // The egg sets TITAN at once with 5000 health, but scale starts at 1.0 and rises over
        // ticks: 5.5 after 20 ticks, halfway to 10.0, which is reached after 40.
        assertEquals(5000, zombie.getHealth());
        assertEquals(1.0, zombie.getAttributeValue(Attributes.SCALE), 1e-6);
        Game.tick(level, 20);
        assertEquals(5.5, zombie.getAttributeValue(Attributes.SCALE), 1e-4);
        Game.tick(level, 20);
        assertEquals(10.0, zombie.getAttributeValue(Attributes.SCALE), 1e-6);

        // In creative mode the egg stack stays at 1 after use.
        player.setGameMode(GameType.CREATIVE);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Game.item("enderman_ender_colossus_egg"), 1));
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(9, -1, 9))));
        assertEquals(1, player.getMainHandItem().getCount());
        EnderMan colossus = (EnderMan) level.getEntities(player, new AABB(9, -1, 9, 10, 2, 10)).get(0);
        assertEquals(GrowthStage.ENDER_COLOSSUS, GrowthData.get(colossus).getStage());
        assertEquals(200000, colossus.getMaxHealth());
    }

    @Test
    void growthStopsWhereTheRulesSay() {
        ServerLevel level = Game.level();
        // Two grows bring a wither to LARGE, its last stage, so a third grow returns false and the
        // stage stays LARGE.
        WitherBoss wither = Game.grown(Game.spawn(level, EntityType.WITHER, 0, 0), 2);
        assertFalse(GrowthData.get(wither).grow(wither));
        assertEquals(GrowthStage.LARGE, GrowthData.get(wither).getStage());
        // Four grows bring a zombie to TITAN, after which grow also returns false.
        Zombie titan = Game.grown(Game.spawn(level, EntityType.ZOMBIE, 5, 0), 4);
        assertFalse(GrowthData.get(titan).grow(titan));
        // A player does not grow at all and stays at NONE.
        LivingEntity player = Game.player(level, "Steve", 0, 9, 9);
        assertFalse(GrowthData.get(player).grow(player));
        assertEquals(GrowthStage.NONE, GrowthData.get(player).getStage());
    }

    @Test
    void radarNamesTheNearestGiant() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 0, 0);
        new ItemStack(TheWorldRulerTitans.RADAR).use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(player.messages.get(0).getString().contains("No giant"));

        // The ungrown zombie at 3 blocks does not count; the BIG zombie is 12 away and the LARGE
        // skeleton 7.9 away, so the skeleton wins and 7.9 is shown as 7, since the cast rounds
        // down.
        Game.spawn(level, EntityType.ZOMBIE, 0, 3);
        Game.grown(Game.spawn(level, EntityType.ZOMBIE, 0, 12), 1);
        Game.grown(Game.spawn(level, EntityType.SKELETON, 7.9, 0), 2);
        new ItemStack(TheWorldRulerTitans.RADAR).use(level, player, InteractionHand.MAIN_HAND);
        String message = player.messages.get(1).getString();
        assertTrue(message.contains("Skeleton") && message.contains("LARGE") && message.contains(" 7 blocks"), message);
    }
}

/*
 * Checks behaviour the mod adds to game classes: the delete-giant bow, the tier sword's hit on a
 * bystander, creeper explosions by stage, growth kept across save and load, camera shake and the
 * setattack command. Each test goes through the game's own entry points, such as arrows, attacks,
 * ticks, save and load, and command dispatch, and reads the results back.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.Camera;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MixinsTest {
    /** Health the target has left after an arrow that the shooter fired from the weapon, flying along +Z, hits it. */
    private static float shoot(ServerLevel level, LivingEntity shooter, ItemStack weapon, LivingEntity target) {
        Arrow arrow = new Arrow(level, shooter, weapon);
        // Shot along +Z at speed 1.6 with zero inaccuracy, so it reaches a target a few blocks
        // ahead within the five ticks.
        arrow.shoot(0, 0, 1, 1.6F, 0);
        level.addFreshEntity(arrow);
        Game.tick(level, 5);
        // Ensures the arrow has landed before health is read, so the result is not taken while it
        // is still flying.
        assertTrue(arrow.isRemoved());
        return target.getHealth();
    }

    @Test
    void deleteGiantBowHurtsOnlyGiants() {
        ServerLevel level = Game.level();
        ServerPlayer archer = Game.player(level, "Steve", 0, 0, 0);
        Zombie zombie = Game.spawn(level, EntityType.ZOMBIE, 0, 4);
        ItemStack bow = new ItemStack(TheWorldRulerTitans.DELETE_GIANT_BOW);
        // Fired from the bow, an arrow leaves an ungrown zombie at full 20 health; with the bow
        // only in the off hand and an empty weapon, a plain arrow takes the usual 2.
        assertEquals(20, shoot(level, archer, bow, zombie));
        archer.setItemSlot(EquipmentSlot.OFFHAND, bow);
        assertEquals(18, shoot(level, archer, ItemStack.EMPTY, zombie));
        archer.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        // Once the zombie is BIG, the same bow kills it outright.
        Game.grown(zombie, 1);
        assertEquals(0, shoot(level, archer, bow, zombie));
        assertFalse(zombie.isAlive());
    }

    @Test
    void tierSwordAlsoHurtsTheNearestOtherWithinFiveBlocks() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 0, 0);
        Zombie target = Game.spawn(level, EntityType.ZOMBIE, 0, 1);
        Zombie nearest = Game.spawn(level, EntityType.ZOMBIE, 3, 0);
        Zombie second = Game.spawn(level, EntityType.ZOMBIE, -4, 0);
        Zombie far = Game.spawn(level, EntityType.ZOMBIE, 0, -6);
        // An empty-handed hit harms no bystander.
        player.attack(target);
        assertEquals(20, nearest.getHealth());
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.HARCADIUM.sword));
        // With the harcadium sword the target drops to 14, and only the nearest other zombie, 3
        // blocks away, loses 3; the one at 4 blocks is untouched.
        player.attack(target);
        assertEquals(14, target.getHealth());
        assertEquals(17, nearest.getHealth());
        assertEquals(20, second.getHealth());
        // With the two closer zombies gone, the only other one is 6 blocks away, beyond the
        // five-block reach, so it is spared.
        nearest.discard();
        second.discard();
        player.attack(target);
        assertEquals(20, far.getHealth());
    }

    @Test
    void grownCreepersExplodeByStage() {
        // Expected main explosion radius for stages 0 (ungrown) to 4.
        int[] radius = { 3, 4, 8, 14, 25 };
        for (int stage = 0; stage <= 4; stage++) {
            ServerLevel level = Game.level();
            // A stone floor under the creeper gives fire a surface to be placed on.
            for (int x = -9; x <= 9; x++) for (int z = -9; z <= 9; z++) level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
            Creeper creeper = Game.grown(Game.spawn(level, EntityType.CREEPER, 0.5, 0.5), stage);
            creeper.ignite();
            // Thirty ticks cover the creeper's fuse.
            Game.tick(level, 30);
            assertTrue(creeper.isRemoved());
            assertEquals(1, Game.count(level, AreaEffectCloud.class));
            assertEquals(radius[stage], level.explosions.get(0).radius());
            // Fire appears from stage 2 on; from stage 3 there are five explosions, the main one
            // and four more.
            assertEquals(stage >= 2, level.getBlockState(new BlockPos(3, 0, 0)).is(Blocks.FIRE), "fire at stage " + stage);
            assertEquals(stage >= 3 ? 5 : 1, level.explosions.size());
            // At stage 3 the second explosion has radius 3 and sits 6 blocks from the creeper at x
            // = 0.5, that is at x = 6.5.
            if (stage == 3) assertEquals(3, level.explosions.get(1).radius());
            if (stage == 3) assertEquals(6.5, level.explosions.get(1).x(), 1e-9);
        }
    }

    @Test
    void growthSurvivesSaveAndLoad() {
        ServerLevel level = Game.level();
        ServerPlayer player = Game.player(level, "Steve", 0, 5, 0);
        // Two grows give LARGE; one tick lets the player 5 blocks away receive the boss bar.
        Zombie zombie = Game.grown(Game.spawn(level, EntityType.ZOMBIE, 0, 0), 2);
        Game.tick(level, 1);
        ServerBossEvent bar = player.bossEvents.iterator().next();
        ValueOutput saved = new ValueOutput();
        // After saving, discarding the zombie must take its bar away from players and read back as
        // NONE.
        zombie.saveWithoutId(saved);
        zombie.discard();
        assertTrue(bar.getPlayers().isEmpty());
        assertEquals(GrowthStage.NONE, GrowthData.get(zombie).getStage());

        // A new zombie loaded from the saved values keeps the UUID, the LARGE stage and the
        // original max health of 20.
        Zombie loaded = EntityType.ZOMBIE.create(level, null);
        loaded.load(new ValueInput(saved.values));
        assertEquals(zombie.getUUID(), loaded.getUUID());
        assertEquals(GrowthStage.LARGE, GrowthData.get(loaded).getStage());
        assertEquals(20, GrowthData.get(loaded).getOriginalMaxHealth());

        Zombie fresh = EntityType.ZOMBIE.create(level, null);
        // Loading empty values yields an ungrown NONE zombie.
        fresh.load(new ValueInput(new java.util.HashMap<>()));
        assertEquals(GrowthStage.NONE, GrowthData.get(fresh).getStage());
    }

    @Test
    void cameraShakesWhileTicksRemain() {
        ServerPlayer player = Game.player(Game.level(), "Steve", 0, 0, 0);
        Camera camera = new Camera();
        // SCREEN_SHAKE_TICKS is static state shared by all tests; each camera setup uses up one
        // tick and shifts the camera by a nonzero amount under a quarter block on every axis.
        GrowthData.SCREEN_SHAKE_TICKS = 3;
        for (int tick = 3; tick > 0; tick--) {
            camera.setup(player);
            assertEquals(tick - 1, GrowthData.SCREEN_SHAKE_TICKS);
            Vec3 shift = camera.getPosition().subtract(player.getEyePosition());
            assertNotEquals(0, shift.length());
            assertTrue(Math.abs(shift.x) < 0.25 && Math.abs(shift.y) < 0.25 && Math.abs(shift.z) < 0.25);
        }
        // With no ticks left the camera sits exactly at the player's eyes.
        camera.setup(player);
        assertEquals(0, camera.getPosition().distanceTo(player.getEyePosition()));
    }

    @Test
    void setattackSetsTwoMobsOnEachOther() throws CommandSyntaxException {
        ServerLevel level = Game.level();
        CommandDispatcher<CommandSourceStack> dispatcher = Launcher.server.getCommands().getDispatcher();
        // An op at permission level 2 in the player list also receives the announcement.
        ServerPlayer op = Game.player(level, "Op", 2, 0, 0);
        Zombie zombie = Game.spawn(level, EntityType.ZOMBIE, 0, 5);
        Skeleton skeleton = Game.spawn(level, EntityType.SKELETON, 5, 0);
        CommandSourceStack source = new CommandSourceStack(level, 2);
        dispatcher.execute("setattack " + zombie.getUUID() + " " + skeleton.getUUID(), source);
        assertEquals(skeleton, zombie.getTarget());
        assertEquals(zombie, skeleton.getTarget());
        assertEquals("§6⚔ Zombie vs Skeleton ⚔", source.messages.get(0).getString());
        assertEquals("§6⚔ Zombie vs Skeleton ⚔", op.messages.get(0).getString());

        Zombie other = Game.spawn(level, EntityType.ZOMBIE, 9, 9);
        // A player given as the second target is rejected with a message, and neither side gets a
        // target.
        dispatcher.execute("setattack " + other.getUUID() + " Op", source);
        assertEquals("Both targets must be mobs", source.messages.get(1).getString());
        assertNull(other.getTarget());
        // A source at permission level 0 cannot run the command, so dispatch throws and still no
        // target is set.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("setattack " + other.getUUID() + " " + zombie.getUUID(), new CommandSourceStack(level, 0)));
        assertNull(other.getTarget());
    }
}

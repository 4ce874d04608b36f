package name.modid;

import net.fabricmc.loader.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Small worlds for the tests, on the server that Boot started.
 */
final class Game {
    /**
     * Boots the host's launcher before any test class is loaded. It touches no game class itself, so none
     * is loaded before Mixin's transformer is in place.
     */
    public static class Boot implements LauncherSessionListener {
        @Override
        public void launcherSessionOpened(LauncherSession session) {
            try {
                Launcher.boot();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A fresh level on the booted server, with nobody in the player list. */
    static ServerLevel level() {
        Launcher.server.getPlayerList().getPlayers().clear();
        return new ServerLevel(Launcher.server);
    }

    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.setPos(x, 0, z);
        level.addFreshEntity(entity);
        return entity;
    }

    static ServerPlayer player(ServerLevel level, String name, int permissionLevel, double x, double z) {
        ServerPlayer player = new ServerPlayer(level, name, permissionLevel);
        player.setPos(x, 0, z);
        level.addFreshEntity(player);
        return player;
    }

    static <T extends LivingEntity> T grown(T entity, int stages) {
        for (int i = 0; i < stages; i++) GrowthData.get(entity).grow(entity);
        return entity;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(TheWorldRulerTitans.MOD_ID, path));
    }

    static long count(ServerLevel level, Class<?> type) {
        long n = 0;
        for (Entity e : level.getAllEntities()) if (type.isInstance(e)) n++;
        return n;
    }
}

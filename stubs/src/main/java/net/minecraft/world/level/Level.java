// Stand-in for Minecraft's Level: entities by UUID and a block map that is air by default.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random = RandomSource.create();

    public boolean isClientSide() { return false; }
    public abstract MinecraftServer getServer();
    public abstract void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction);
    public RandomSource getRandom() { return random; }

    public boolean addFreshEntity(Entity entity) { return entities.putIfAbsent(entity.getUUID(), entity) == null; }
    public void removeEntity(Entity entity) { entities.remove(entity.getUUID(), entity); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.getBoundingBox().intersects(box) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, entity -> true); }
    /**
     * Any position that was never set reads as air, with no world bounds or terrain.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * The flags are ignored, so there are no neighbour updates or client sync, and it always
     * reports success.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    public void broadcastEntityEvent(Entity entity, byte event) {}

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}

// Stand-in for Minecraft's ServerLevel: ticks its entities and records explosions and particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ServerLevel extends Level {
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final Map<GenerationStep.Decoration, List<ResourceKey<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    @Override public MinecraftServer getServer() { return server; }
    public Iterable<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }
    public Entity getEntity(UUID id) { return entities.get(id); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!super.addFreshEntity(entity)) return false;
        if (entity instanceof ServerPlayer player) server.getPlayerList().getPlayers().add(player);
        return true;
    }

    public void tick() {
        // Ticks only entities; Minecraft's level tick also advances time, weather, chunks and
        // block ticks.
        for (Entity entity : getAllEntities()) if (!entity.isRemoved()) entity.tick();
    }

    @Override
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Only records the call; no blocks break and no entities are hurt, unlike in Minecraft.
        explosions.add(new Explosion(source, x, y, z, radius, interaction));
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        // Returns count; Minecraft returns how many players were sent the particles.
        return count;
    }

    /**
     * Sets the block to air; with drop, its loot table's items fall as item entities.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (drop) state.getBlock().getLootTable().ifPresent(key -> server.getLootTable(key).getRandomItems()
                .forEach(stack -> addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack))));
        return true;
    }

    public record Explosion(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {}

    public record Particle(SimpleParticleType type, double x, double y, double z, int count) {}
}

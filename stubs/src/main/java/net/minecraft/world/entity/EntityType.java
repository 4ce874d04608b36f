// Stand-in for Minecraft's EntityType: a factory, a size and a name, with the vanilla types the mod names.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6F, 1.95F);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, 0.6F, 1.99F);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", WitherSkeleton::new, 0.7F, 2.4F);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, 0.6F, 1.7F);
    public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new, 0.9F, 3.5F);
    public static final EntityType<Blaze> BLAZE = register("blaze", Blaze::new, 0.6F, 1.8F);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, 0.6F, 2.9F);
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F);
    public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5F, 0.5F);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball", SmallFireball::new, 0.3125F, 0.3125F);
    public static final EntityType<WitherSkull> WITHER_SKULL = register("wither_skull", WitherSkull::new, 0.3125F, 0.3125F);
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", FallingBlockEntity::new, 0.98F, 0.98F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud", AreaEffectCloud::new, 6.0F, 0.5F);

    private final EntityFactory<T> factory;
    private final String name;
    private final float width, height;

    private EntityType(EntityFactory<T> factory, String name, float width, float height) { this.factory = factory; this.name = name; this.width = width; this.height = height; }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>(factory, name, width, height));
    }

    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    /**
     * The name shown for the type: "wither_skeleton" gives "Wither Skeleton".
     */
    public String getDescription() {
        // Minecraft's getDescription returns a translatable Component, not English text built from
        // the name.
        StringBuilder text = new StringBuilder();
        for (String word : name.split("_")) text.append(text.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return text.toString();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is ignored here; Minecraft stores it and uses it for spawning and
         * despawning rules.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Both settings are ignored here; Minecraft keeps them to control network tracking of the
         * entity.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, key.identifier().getPath(), width, height); }
    }
}

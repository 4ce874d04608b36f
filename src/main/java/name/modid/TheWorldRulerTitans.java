/*
 * Fabric mod entry point that builds the mod's fixed items and thrown-pearl entity type as static
 * fields, then registers them on startup. It also registers one spawn egg per mob and growth
 * stage, a loot hook that makes the mod's ore blocks drop their tier ingot, overworld ore
 * generation and a creative tab. A gamemaster command makes two mobs target each other. Static
 * fields are all initialized when the class loads, before onInitialize runs. Lambdas passed to the
 * loot, creative-tab and command APIs run later, when those systems invoke them.
 */
package name.modid;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import name.modid.entity.ThrownGrowthPearlEntity;
import name.modid.item.CompactedGrowthPearlItem;
import name.modid.item.DeleteGiantBowItem;
import name.modid.item.GrowthPearlItem;
import name.modid.item.GrowthSpawnEggItem;
import name.modid.item.RadarItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class TheWorldRulerTitans implements ModInitializer {

    /**
     * Namespace for every identifier here. The loot hook also checks it, and it forms the creative
     * tab's translation key "itemGroup.the-world-ruler-titans".
     */
    public static final String MOD_ID = "the-world-ruler-titans";

    public static final Identifier GROWTH_PEARL_ID = Identifier.fromNamespaceAndPath(MOD_ID, "growth_pearl");
    public static final Identifier COMPACTED_GROWTH_PEARL_ID = Identifier.fromNamespaceAndPath(MOD_ID, "compacted_growth_pearl");
    /**
     * The entity id path "thrown_growth_pearl" is separate from the item id "growth_pearl", so the
     * two registries never share a name.
     */
    public static final Identifier GROWTH_PEARL_ENTITY_ID = Identifier.fromNamespaceAndPath(MOD_ID, "thrown_growth_pearl");
    public static final Identifier RADAR_ID = Identifier.fromNamespaceAndPath(MOD_ID, "radar");
    public static final Identifier DELETE_GIANT_BOW_ID = Identifier.fromNamespaceAndPath(MOD_ID, "delete_giant_bow");

    /**
     * Each key is passed both to Properties.setId and to Registry.register in onInitialize, so the
     * item's own id and its registry entry agree.
     */
    public static final ResourceKey<Item> GROWTH_PEARL_KEY = ResourceKey.create(Registries.ITEM, GROWTH_PEARL_ID);
    public static final ResourceKey<Item> COMPACTED_GROWTH_PEARL_KEY = ResourceKey.create(Registries.ITEM, COMPACTED_GROWTH_PEARL_ID);
    public static final ResourceKey<Item> RADAR_KEY = ResourceKey.create(Registries.ITEM, RADAR_ID);
    public static final ResourceKey<Item> DELETE_GIANT_BOW_KEY = ResourceKey.create(Registries.ITEM, DELETE_GIANT_BOW_ID);

    /**
     * Growth pearls stack to 16, compacted pearls to 64 and the radar to 1. The bow gets 500
     * durability instead of a stack size.
     */
    public static final Item GROWTH_PEARL = new GrowthPearlItem(
            new Item.Properties().stacksTo(16).setId(GROWTH_PEARL_KEY)
    );

    public static final Item COMPACTED_GROWTH_PEARL = new CompactedGrowthPearlItem(
            new Item.Properties().stacksTo(64).setId(COMPACTED_GROWTH_PEARL_KEY)
    );

    public static final Item RADAR = new RadarItem(
            new Item.Properties().stacksTo(1).setId(RADAR_KEY)
    );

    public static final Item DELETE_GIANT_BOW = new DeleteGiantBowItem(
            new Item.Properties().durability(500).setId(DELETE_GIANT_BOW_KEY)
    );

    public static final EntityType<ThrownGrowthPearlEntity> GROWTH_PEARL_ENTITY_TYPE = EntityType.Builder
            .<ThrownGrowthPearlEntity>of(ThrownGrowthPearlEntity::new, MobCategory.MISC)
            .sized(0.25F, 0.25F)
            .clientTrackingRange(64)
            .updateInterval(10)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, GROWTH_PEARL_ENTITY_ID));


    /**
     * Describes one mob's eggs: name is the id prefix, and each listed stage yields one egg item.
     * For example, the wither's two stages give wither_big_egg and wither_large_egg.
     */
    public record SpawnEggEntry(String name, EntityType<? extends Entity> type, GrowthStage... stages) {}

    /**
     * Entry order here, then stage order within each entry, sets both registration order and
     * creative-tab order. Across all entries the list yields 4+4+4+2+4+5 = 23 eggs.
     */
    public static final List<SpawnEggEntry> SPAWN_EGGS = List.of(
            new SpawnEggEntry("zombie", EntityType.ZOMBIE,
                    GrowthStage.BIG, GrowthStage.LARGE, GrowthStage.SUB_TITAN, GrowthStage.TITAN),
            new SpawnEggEntry("skeleton", EntityType.SKELETON,
                    GrowthStage.BIG, GrowthStage.LARGE, GrowthStage.SUB_TITAN, GrowthStage.TITAN),
            new SpawnEggEntry("creeper", EntityType.CREEPER,
                    GrowthStage.BIG, GrowthStage.LARGE, GrowthStage.SUB_TITAN, GrowthStage.TITAN),
            new SpawnEggEntry("wither", EntityType.WITHER,
                    GrowthStage.BIG, GrowthStage.LARGE),
            new SpawnEggEntry("blaze", EntityType.BLAZE,
                    GrowthStage.BIG, GrowthStage.LARGE, GrowthStage.SUB_TITAN, GrowthStage.TITAN),
            new SpawnEggEntry("enderman", EntityType.ENDERMAN,
                    GrowthStage.BIG, GrowthStage.LARGE, GrowthStage.SUB_TITAN, GrowthStage.TITAN, GrowthStage.ENDER_COLOSSUS)
    );

    /**
     * Empty until registerSpawnEggs fills it during onInitialize. LinkedHashMap keeps insertion
     * order, so the tab lists eggs in the same order they were registered.
     */
    public static final Map<String, Item> SPAWN_EGG_ITEMS = new LinkedHashMap<>();

    /**
     * These keys only name placed features; BiomeModifications resolves them later, so a feature
     * with each id must exist in the placed-feature registry.
     */
    private static final ResourceKey<PlacedFeature> ENDERITE_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_enderite"));
    private static final ResourceKey<PlacedFeature> VOIDITE_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_voidite"));
    private static final ResourceKey<PlacedFeature> ASTRALITE_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_astralite"));
    private static final ResourceKey<PlacedFeature> TITANITE_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_titanite"));
    private static final ResourceKey<PlacedFeature> GOOGOLPLEXINIUM_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_googolplexinium"));
    private static final ResourceKey<PlacedFeature> HARCADIUM_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_harcadium"));
    private static final ResourceKey<PlacedFeature> SILLYNIUM_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MOD_ID, "ore_sillynium"));

    @Override
    public void onInitialize() {
        // Runs once at mod load. Items and the entity type are registered before the hooks below,
        // which refer to them.
        Registry.register(BuiltInRegistries.ITEM, GROWTH_PEARL_KEY, GROWTH_PEARL);
        Registry.register(BuiltInRegistries.ITEM, COMPACTED_GROWTH_PEARL_KEY, COMPACTED_GROWTH_PEARL);
        Registry.register(BuiltInRegistries.ITEM, RADAR_KEY, RADAR);
        Registry.register(BuiltInRegistries.ITEM, DELETE_GIANT_BOW_KEY, DELETE_GIANT_BOW);
        Registry.register(BuiltInRegistries.ENTITY_TYPE, GROWTH_PEARL_ENTITY_ID, GROWTH_PEARL_ENTITY_TYPE);
        // The loot hook and tab icon read ModItems tier fields lazily, so those fields must be set
        // by the time the lambdas run.
        ModItems.registerAll();
        ModBlocks.registerAll();

        // assign loot to ore drops
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Handles only this mod's block tables; vanilla tables and other mods' tables return
            // untouched.
            String path = key.identifier().getPath();
            if (!path.startsWith("blocks/") || !key.identifier().getNamespace().equals(MOD_ID)) return;
            // Strips the "blocks/" prefix to get the block name. For example,
            // "the-world-ruler-titans:blocks/titanite_ore" becomes "titanite_ore", which selects
            // ModItems.TITANITE.ingot.
            Item tierIngot = switch (path.substring("blocks/".length())) {
                case "enderite_ore" -> ModItems.ENDERITE.ingot;
                case "voidite_ore" -> ModItems.VOIDITE.ingot;
                case "astralite_ore" -> ModItems.ASTRALITE.ingot;
                case "titanite_ore" -> ModItems.TITANITE.ingot;
                case "googolplexinium_ore" -> ModItems.GOOGOLPLEXINIUM.ingot;
                case "harcadium_ore" -> ModItems.HARCADIUM.ingot;
                case "sillynium_ore" -> ModItems.SILLYNIUM.ingot;
                default -> null;
            };
            // Any other block of this mod, or an ore named differently, maps to null, and its
            // table stays unchanged.
            if (tierIngot == null) return;
            // The pool rolls once over a single entry, so each evaluation yields one ingot of that
            // tier.
            LootPool pool = new LootPool.Builder()
                    .setRolls(ConstantValue.exactly(1))
                    .add(LootItem.lootTableItem(tierIngot))
                    .build();
            tableBuilder.pools(List.of(pool));
        });

        // underground ore gen
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                ENDERITE_ORE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                VOIDITE_ORE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                ASTRALITE_ORE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                TITANITE_ORE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                GOOGOLPLEXINIUM_ORE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                HARCADIUM_ORE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                SILLYNIUM_ORE_PLACED
        );

        // Must run before the creative tab shows items, because displayItems reads
        // SPAWN_EGG_ITEMS.
        registerSpawnEggs();

        // Placed in the top row at column 0. The icon is a supplier, so the ingot is looked up
        // only when the tab is drawn.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, MOD_TAB_KEY,
                CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                        .title(Component.translatable("itemGroup." + MOD_ID))
                        .icon(() -> new ItemStack(ModItems.ENDERITE.ingot))
                        .displayItems((params, output) -> {
                            output.accept(GROWTH_PEARL);
                            output.accept(COMPACTED_GROWTH_PEARL);
                            output.accept(RADAR);
                            output.accept(DELETE_GIANT_BOW);
                            output.accept(ModBlocks.ENDERITE_ORE);
                            output.accept(ModBlocks.VOIDITE_ORE);
                            output.accept(ModBlocks.ASTRALITE_ORE);
                            output.accept(ModBlocks.TITANITE_ORE);
                            output.accept(ModBlocks.GOOGOLPLEXINIUM_ORE);
                            output.accept(ModBlocks.HARCADIUM_ORE);
                            output.accept(ModBlocks.SILLYNIUM_ORE);
                            // Each tier contributes seven items in a fixed order: the ingot, four
                            // armor pieces, the sword and the pickaxe.
                            for (ModItems.Tier tier : ModItems.TIER_LIST) {
                                output.accept(tier.ingot);
                                output.accept(tier.helmet);
                                output.accept(tier.chestplate);
                                output.accept(tier.leggings);
                                output.accept(tier.boots);
                                output.accept(tier.sword);
                                output.accept(tier.pickaxe);
                            }
                            // Adds every egg in map order, which matches SPAWN_EGGS order.
                            SPAWN_EGG_ITEMS.values().forEach(output::accept);
                        })
                        .build()
        );

        // Defines /setattack <target1> <target2>, available only to sources with gamemaster
        // permission. EntityArgument.entity() accepts a selector that resolves to exactly one
        // entity.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(Commands.literal("setattack")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.argument("target1", EntityArgument.entity())
                                .then(Commands.argument("target2", EntityArgument.entity())
                                        .executes(context -> {
                                            Entity entity1 = EntityArgument.getEntity(context, "target1");
                                            Entity entity2 = EntityArgument.getEntity(context, "target2");
                                            // Both arguments must be Mob instances, since only
                                            // mobs have setTarget. Any other entity, such as a
                                            // player, takes the failure branch.
                                            if (entity1 instanceof Mob mob1 && entity2 instanceof Mob mob2) {
                                                // Targets are set in both directions, so each mob
                                                // attacks the other rather than one being a passive
                                                // victim.
                                                mob1.setTarget(mob2);
                                                mob2.setTarget(mob1);
                                                // §6 is the gold chat formatting code. Passing true
                                                // also broadcasts the message to other operators.
                                                context.getSource().sendSuccess(() -> Component.literal("§6⚔ " + mob1.getName().getString() + " vs " + mob2.getName().getString() + " ⚔"), true);
                                            } else {
                                                context.getSource().sendFailure(Component.literal("Both targets must be mobs"));
                                            }
                                            // Returns 1 in both branches, so the command's result
                                            // value does not tell success from failure.
                                            return 1;
                                        }))))
        );
    }

    /**
     * Creates and registers one GrowthSpawnEggItem per stage of each entry, recording each in
     * SPAWN_EGG_ITEMS.
     */
    private static void registerSpawnEggs() {
        for (SpawnEggEntry entry : SPAWN_EGGS) {
            for (GrowthStage stage : entry.stages()) {
                // Locale.ROOT keeps lowercasing independent of the system locale. For example,
                // enderman with ENDER_COLOSSUS becomes "enderman_ender_colossus_egg".
                String eggName = entry.name() + "_" + stage.name().toLowerCase(Locale.ROOT) + "_egg";
                Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, eggName);
                ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
                // The egg carries the entry's entity type and the stage, so one item class covers
                // all 23 eggs.
                Item egg = new GrowthSpawnEggItem(
                        new Item.Properties().setId(key),
                        entry.type(),
                        stage
                );
                Registry.register(BuiltInRegistries.ITEM, key, egg);
                // The map key equals the id path, so an egg can be found by the same string used
                // in its identifier.
                SPAWN_EGG_ITEMS.put(eggName, egg);
            }
        }
    }

    public static final ResourceKey<CreativeModeTab> MOD_TAB_KEY = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath(MOD_ID, "tab")
    );
}

/*
 * Registers seven ore blocks, each with a matching block item and a loot table in the mod's
 * namespace, and declares seven block tags that the item tiers hand to their tool materials as the
 * blocks those tools cannot harvest. Every block is built and registered inside a static field
 * initializer through the private register helper, so the work happens once, when the class is
 * first initialized. The ores differ only in hardness and blast resistance; all require the
 * correct tool to drop anything and use stone sounds.
 */
package name.modid;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootTable;

public class ModBlocks {

    /**
     * A tag key only names a tag; which blocks belong to it comes from tag data the game loads,
     * not from this class. ModItems passes these keys to its ToolMaterial constructors as each
     * tier's incorrect-for-drops set.
     */
    public static final TagKey<Block> INCORRECT_FOR_ENDERITE_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_enderite_tool"));
    public static final TagKey<Block> INCORRECT_FOR_VOIDITE_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_voidite_tool"));
    public static final TagKey<Block> INCORRECT_FOR_ASTRALITE_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_astralite_tool"));
    public static final TagKey<Block> INCORRECT_FOR_TITANITE_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_titanite_tool"));
    public static final TagKey<Block> INCORRECT_FOR_GOOGOLPLEXINIUM_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_googolplexinium_tool"));
    public static final TagKey<Block> INCORRECT_FOR_HARCADIUM_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_harcadium_tool"));
    public static final TagKey<Block> INCORRECT_FOR_SILLYNIUM_TOOL = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("the-world-ruler-titans", "incorrect_for_sillynium_tool"));

    /**
     * The first strength argument is destroy time and the second is explosion resistance; with
     * requiresCorrectToolForDrops the block drops nothing when mined by a tool whose incorrect-for
     * tag contains it.
     */
    public static final Block ENDERITE_ORE = register("enderite_ore",
            BlockBehaviour.Properties.of()
                    .strength(0.6f, 1200.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    public static final Block VOIDITE_ORE = register("voidite_ore",
            BlockBehaviour.Properties.of()
                    .strength(1.0f, 1500.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    public static final Block ASTRALITE_ORE = register("astralite_ore",
            BlockBehaviour.Properties.of()
                    .strength(1.5f, 2000.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    public static final Block TITANITE_ORE = register("titanite_ore",
            BlockBehaviour.Properties.of()
                    .strength(2.5f, 3000.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    public static final Block GOOGOLPLEXINIUM_ORE = register("googolplexinium_ore",
            BlockBehaviour.Properties.of()
                    .strength(50f, 12000.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    public static final Block HARCADIUM_ORE = register("harcadium_ore",
            BlockBehaviour.Properties.of()
                    .strength(5.0f, 5000.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    public static final Block SILLYNIUM_ORE = register("sillynium_ore",
            BlockBehaviour.Properties.of()
                    .strength(10.0f, 8000.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE));

    /**
     * The block and its item share one identifier, so "enderite_ore" becomes
     * the-world-ruler-titans:enderite_ore in both registries, and its loot table key becomes
     * the-world-ruler-titans:blocks/enderite_ore.
     */
    private static Block register(String name, BlockBehaviour.Properties props) {
        Identifier id = Identifier.fromNamespaceAndPath("the-world-ruler-titans", name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<LootTable> lootKey = ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath("the-world-ruler-titans", "blocks/" + name));
        // The properties must carry their key before the Block constructor runs, because the block
        // reads its id and loot table from them; the override points the block at the loot key
        // built just above.
        Block block = new Block(props
                .setId(key)
                .overrideLootTable(Optional.of(lootKey)));

        // The block is registered before its BlockItem is built, so the item wraps an already
        // registered block; the item gets its own key in the item registry under the same
        // identifier.
        Registry.register(BuiltInRegistries.BLOCK, key, block);
        Registry.register(BuiltInRegistries.ITEM, ResourceKey.create(Registries.ITEM, id),
                new BlockItem(block, new Item.Properties()
                        .setId(ResourceKey.create(Registries.ITEM, id))));
        return block;
    }

    /**
     * The body is empty because calling any static method forces class initialization, which runs
     * every field initializer above and so performs all the ore registrations; calling it once at
     * startup is what makes them happen.
     */
    public static void registerAll() {
    }
}

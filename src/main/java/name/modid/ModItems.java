/*
 * Defines seven equipment tiers, each a bundle of an ingot, four armor pieces, a sword and a
 * pickaxe built from one armor material and one tool material. A Tier constructs its seven items
 * with their keys already set, but registration waits for its register method, which rebuilds each
 * identifier from the tier name and a fixed list of suffixes and looks the item up by suffix. The
 * tiers are created in static field initializers when the class loads, and registerAll then
 * registers them one tier after another.
 */
package name.modid;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class ModItems {

    /**
     * Holds the seven items of one tier; every field is final and set once in the constructor, and
     * name is the prefix of every item id in the tier.
     */
    public static final class Tier {
        public final String name;
        public final Item ingot;
        public final Item helmet;
        public final Item chestplate;
        public final Item leggings;
        public final Item boots;
        public final Item sword;
        public final Item pickaxe;

        /**
         * swordDamage and pickDamage are attack damage values that the item properties add to the
         * tool material's own attack damage bonus; swordSpeed and pickSpeed are attack speed
         * modifiers added to the player's base speed of 4, so -2.4 gives 1.6 attacks per second.
         */
        Tier(String tierName,
                ArmorMaterial armorMaterial,
                ToolMaterial toolMaterial,
                float swordDamage, float swordSpeed,
                float pickDamage, float pickSpeed) {
            this.name = tierName;
            String ns = "the-world-ruler-titans";

            // The key set here and the identifier register() later builds both come from the tier
            // name plus the same suffix, for example voidite and _sword give
            // the-world-ruler-titans:voidite_sword, so renaming one spelling means renaming the
            // other.
            this.ingot = new Item(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_ingot"))));

            // humanoidArmor ties the item to the material and slot, taking the slot's defense from
            // the material's map and its durability from the material's base scaled by the slot.
            this.helmet = new Item(new Item.Properties()
                    .humanoidArmor(armorMaterial, ArmorType.HELMET)
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_helmet"))));

            this.chestplate = new Item(new Item.Properties()
                    .humanoidArmor(armorMaterial, ArmorType.CHESTPLATE)
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_chestplate"))));

            this.leggings = new Item(new Item.Properties()
                    .humanoidArmor(armorMaterial, ArmorType.LEGGINGS)
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_leggings"))));

            this.boots = new Item(new Item.Properties()
                    .humanoidArmor(armorMaterial, ArmorType.BOOTS)
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_boots"))));

            // The sword and pickaxe take the same tool material, so both share its durability,
            // mining speed, enchantability, repair tag and incorrect-for tag.
            this.sword = new Item(new Item.Properties()
                    .sword(toolMaterial, swordDamage, swordSpeed)
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_sword"))));

            this.pickaxe = new Item(new Item.Properties()
                    .pickaxe(toolMaterial, pickDamage, pickSpeed)
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(ns, tierName + "_pickaxe"))));
        }

        /**
         * Registers the seven items in the fixed order of the suffix array; each call registers
         * the same seven identifiers, so it belongs in a single startup pass per tier.
         */
        void register() {
            String ns = "the-world-ruler-titans";
            for (String suffix : new String[] { "_ingot", "_helmet", "_chestplate", "_leggings", "_boots", "_sword",
                    "_pickaxe" }) {
                Identifier id = Identifier.fromNamespaceAndPath(ns, name + suffix);
                Registry.register(BuiltInRegistries.ITEM, id, get(suffix));
            }
        }

        /**
         * Maps a suffix back to its field; only the suffixes in register()'s array reach it, so
         * the exception fires only if a suffix is added there without a matching case here.
         */
        private Item get(String suffix) {
            return switch (suffix) {
                case "_ingot" -> ingot;
                case "_helmet" -> helmet;
                case "_chestplate" -> chestplate;
                case "_leggings" -> leggings;
                case "_boots" -> boots;
                case "_sword" -> sword;
                case "_pickaxe" -> pickaxe;
                default -> throw new IllegalArgumentException("Unknown suffix: " + suffix);
            };
        }
    }

    /**
     * ArmorMaterial takes durability base, defense per slot, enchantability, equip sound,
     * toughness, knockback resistance, repair tag and asset id; ToolMaterial takes the
     * incorrect-for block tag, durability, mining speed, attack damage bonus, enchantability and
     * repair tag. Enderite tools use the vanilla netherite incorrect tag, and the sword's damage
     * modifier is 14 + 2.5 = 16.5.
     */
    public static final Tier ENDERITE = new Tier(
            "enderite",
            new ArmorMaterial(25,
                    Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 6, ArmorType.LEGGINGS, 5, ArmorType.BOOTS, 3),
                    14, SoundEvents.ARMOR_EQUIP_IRON, 1.0f, 0.0f, ItemTags.IRON_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/enderite")),
            new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 350, 7.0f, 2.5f, 14,
                    ItemTags.IRON_TOOL_MATERIALS),
            14f, -2.4f, 8f, -2.8f);

    /**
     * Voidite tools take the enderite incorrect tag from ModBlocks; astralite and titanite follow
     * the same pattern with the voidite and astralite tags.
     */
    public static final Tier VOIDITE = new Tier(
            "voidite",
            new ArmorMaterial(40,
                    Map.of(ArmorType.HELMET, 4, ArmorType.CHESTPLATE, 7, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 4),
                    18, SoundEvents.ARMOR_EQUIP_DIAMOND, 2.0f, 0.0f, ItemTags.DIAMOND_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/voidite")),
            new ToolMaterial(ModBlocks.INCORRECT_FOR_ENDERITE_TOOL, 1_800, 8.5f, 3.0f, 18,
                    ItemTags.DIAMOND_TOOL_MATERIALS),
            29f, -2.4f, 16f, -2.8f);

    public static final Tier ASTRALITE = new Tier(
            "astralite",
            new ArmorMaterial(50,
                    Map.of(ArmorType.HELMET, 5, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 7, ArmorType.BOOTS, 5),
                    22, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.5f, 0.1f, ItemTags.NETHERITE_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/astralite")),
            new ToolMaterial(ModBlocks.INCORRECT_FOR_VOIDITE_TOOL, 2_500, 9.5f, 3.5f, 22,
                    ItemTags.NETHERITE_TOOL_MATERIALS),
            61f, -2.4f, 32f, -2.8f);

    public static final Tier TITANITE = new Tier(
            "titanite",
            new ArmorMaterial(60,
                    Map.of(ArmorType.HELMET, 6, ArmorType.CHESTPLATE, 9, ArmorType.LEGGINGS, 8, ArmorType.BOOTS, 6),
                    25, SoundEvents.ARMOR_EQUIP_NETHERITE, 5.0f, 0.2f, ItemTags.NETHERITE_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/titanite")),
            new ToolMaterial(ModBlocks.INCORRECT_FOR_ASTRALITE_TOOL, 3_500, 11.0f, 4.0f, 25,
                    ItemTags.NETHERITE_TOOL_MATERIALS),
            124f, -2.4f, 64f, -2.8f);

    /**
     * Harcadium is the first tier to change attack speed: -2.0 gives the sword 2.0 attacks per
     * second and -2.5 gives the pickaxe 1.5; its tools use the titanite incorrect tag.
     */
    public static final Tier HARCADIUM = new Tier(
            "harcadium",
            new ArmorMaterial(80,
                    Map.of(ArmorType.HELMET, 8, ArmorType.CHESTPLATE, 12, ArmorType.LEGGINGS, 10, ArmorType.BOOTS, 8),
                    30, SoundEvents.ARMOR_EQUIP_NETHERITE, 8.0f, 0.4f, ItemTags.NETHERITE_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/harcadium")),
            new ToolMaterial(ModBlocks.INCORRECT_FOR_TITANITE_TOOL, 8_000, 16.0f, 7.0f, 30,
                    ItemTags.NETHERITE_TOOL_MATERIALS),
            249f, -2.0f, 128f, -2.5f);

    /**
     * Sillynium shares the titanite incorrect tag with harcadium; its -1.0 speed modifiers give
     * 3.0 attacks per second, and its 100 attack damage bonus makes the sword's damage modifier
     * 412 + 100 = 512.
     */
    public static final Tier SILLYNIUM = new Tier(
            "sillynium",
            new ArmorMaterial(50_000,
                    Map.of(ArmorType.HELMET, 50, ArmorType.CHESTPLATE, 80, ArmorType.LEGGINGS, 70, ArmorType.BOOTS, 50),
                    100, SoundEvents.ARMOR_EQUIP_NETHERITE, 50.0f, 1.0f, ItemTags.NETHERITE_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/sillynium")),
            new ToolMaterial(ModBlocks.INCORRECT_FOR_TITANITE_TOOL, 50_000, 50.0f, 100.0f, 100,
                    ItemTags.NETHERITE_TOOL_MATERIALS),
            412f, -1.0f, 256f, -1.0f);

    /**
     * Integer.MAX_VALUE is the largest int, so defense here sits at the ceiling of its type. Armor
     * durability is a base times 16 at most (the chestplate), so the base is Integer.MAX_VALUE / 16
     * to keep every piece within an int.
     */
    public static final Tier GOOGOLPLEXINIUM = new Tier(
            "googolplexinium",
            new ArmorMaterial(Integer.MAX_VALUE / 16,
                    Map.of(ArmorType.HELMET, Integer.MAX_VALUE, ArmorType.CHESTPLATE, Integer.MAX_VALUE,
                            ArmorType.LEGGINGS, Integer.MAX_VALUE, ArmorType.BOOTS, Integer.MAX_VALUE),
                    10_000, SoundEvents.ARMOR_EQUIP_NETHERITE, 1_000_000_000_000f, 1.0f, ItemTags.NETHERITE_TOOL_MATERIALS,
                    EquipmentAssets.createId("the-world-ruler-titans/googolplexinium")),
            new ToolMaterial(ModBlocks.INCORRECT_FOR_GOOGOLPLEXINIUM_TOOL, Integer.MAX_VALUE, 1_000_000_000_000f, 0.0f, 10_000,
                    ItemTags.NETHERITE_TOOL_MATERIALS),
            1_000_000_000_000f, 100.0f, 500_000_000_000f, 100.0f);

    /**
     * Lists the tiers in the same order registerAll registers them; List.of makes it immutable, so
     * tiers cannot be added through it.
     */
    public static final List<Tier> TIER_LIST = List.of(
            ENDERITE, VOIDITE, ASTRALITE, TITANITE, HARCADIUM, SILLYNIUM, GOOGOLPLEXINIUM);

    /**
     * Calling this static method first forces class initialization, which creates every Tier and
     * its items, and then registers each tier's seven items, 49 in total.
     */
    public static void registerAll() {
        ENDERITE.register();
        VOIDITE.register();
        ASTRALITE.register();
        TITANITE.register();
        HARCADIUM.register();
        SILLYNIUM.register();
        GOOGOLPLEXINIUM.register();
    }
}

/*
 * Checks what mod start-up registers: the item list and its creative-tab order, the pearl entity
 * type, the setattack command, the pearl's client renderer, what each ore block drops and the
 * overworld ore features.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Two orders are used on purpose: tier gear follows TIERS, while ore blocks and ore features
     * follow ORES.
     */
    private static final String[] TIERS = { "enderite", "voidite", "astralite", "titanite", "harcadium", "sillynium", "googolplexinium" };
    private static final String[] ORES = { "enderite", "voidite", "astralite", "titanite", "googolplexinium", "harcadium", "sillynium" };

    @Test
    void modStartRegistersItemsTabAndCommand() {
        // Built in creative-tab order: pearls, radar and bow, then ore blocks, then each tier's
        // ingot and gear, then spawn eggs.
        List<String> expected = new ArrayList<>(List.of("growth_pearl", "compacted_growth_pearl", "radar", "delete_giant_bow"));
        for (String ore : ORES) expected.add(ore + "_ore");
        for (String tier : TIERS) for (String piece : new String[] { "ingot", "helmet", "chestplate", "leggings", "boots", "sword", "pickaxe" }) expected.add(tier + "_" + piece);
        // Each row is a mob followed by its egg stages; the wither stops at large and only the
        // enderman has ender_colossus.
        String[][] eggs = { { "zombie", "big", "large", "sub_titan", "titan" }, { "skeleton", "big", "large", "sub_titan", "titan" },
                { "creeper", "big", "large", "sub_titan", "titan" }, { "wither", "big", "large" }, { "blaze", "big", "large", "sub_titan", "titan" },
                { "enderman", "big", "large", "sub_titan", "titan", "ender_colossus" } };
        for (String[] egg : eggs) for (int i = 1; i < egg.length; i++) expected.add(egg[0] + "_" + egg[i] + "_egg");

        // Registry order is not relied on, so both lists are sorted for the registry check, while
        // the tab is compared exactly as listed.
        List<String> registered = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(TheWorldRulerTitans.MOD_ID))
                .map(Identifier::getPath).sorted().collect(Collectors.toList());
        assertEquals(expected.stream().sorted().collect(Collectors.toList()), registered);
        List<String> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(TheWorldRulerTitans.MOD_TAB_KEY.identifier()).getDisplayItems().stream()
                .map(stack -> stack.getItem().getId().identifier().getPath()).collect(Collectors.toList());
        assertEquals(expected, tab);
        assertEquals(TheWorldRulerTitans.GROWTH_PEARL_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE.getValue(TheWorldRulerTitans.GROWTH_PEARL_ENTITY_ID));
        assertNotNull(Launcher.server.getCommands().getDispatcher().getRoot().getChild("setattack"));
    }

    @Test
    void clientStartRendersPearlAsThrownItem() {
        EntityRendererProvider<?> provider = EntityRendererRegistry.get(TheWorldRulerTitans.GROWTH_PEARL_ENTITY_TYPE);
        // The renderer factory for the pearl type must build a thrown-item renderer.
        assertInstanceOf(ThrownItemRenderer.class, provider.create(new EntityRendererProvider.Context()));
    }

    @Test
    void eachOreDropsOneIngotOfItsTier() {
        ServerLevel level = Game.level();
        for (String ore : ORES) {
            // The same spot is reused for every ore, so all entities are discarded after each ore
            // to keep the drops counted per ore.
            BlockPos pos = new BlockPos(0, 0, 0);
            level.setBlock(pos, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(TheWorldRulerTitans.MOD_ID, ore + "_ore")).defaultBlockState(), 3);
            // Passing true asks for the block's drops.
            level.destroyBlock(pos, true);
            List<ItemStack> drops = new ArrayList<>();
            for (Entity e : level.getAllEntities()) if (e instanceof ItemEntity drop) drops.add(drop.getItem());
            assertEquals(1, drops.size(), ore);
            assertEquals(Game.item(ore + "_ingot"), drops.get(0).getItem());
            assertEquals(1, drops.get(0).getCount());
            level.getAllEntities().forEach(Entity::discard);
        }
    }

    @Test
    void oreFeaturesResolveInTheOverworld() {
        // The overworld's underground-ore step must hold exactly the mod's seven features, named
        // ore_ plus the ore, in ORES order.
        List<String> features = Launcher.server.overworld().features.get(GenerationStep.Decoration.UNDERGROUND_ORES).stream()
                .map(key -> key.identifier().toString()).collect(Collectors.toList());
        List<String> expected = new ArrayList<>();
        for (String ore : ORES) expected.add(TheWorldRulerTitans.MOD_ID + ":ore_" + ore);
        assertEquals(expected, features);
    }
}

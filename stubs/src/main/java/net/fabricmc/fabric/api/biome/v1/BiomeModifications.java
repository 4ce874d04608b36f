// Stand-in for Fabric API's BiomeModifications: keeps the added features for the server to resolve at start.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    public static final List<Feature> FEATURES = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> key) {
        FEATURES.add(new Feature(selector, step, key));
    }

    public record Feature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> key) {}
}

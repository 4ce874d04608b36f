// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public final class BiomeSelectors {
    /**
     * This compares a dimension id, while Fabric checks whether the biome can generate in the
     * overworld.
     */
    public static Predicate<BiomeSelectionContext> foundInOverworld() { return context -> context.dimension().equals(Identifier.withDefaultNamespace("overworld")); }
}

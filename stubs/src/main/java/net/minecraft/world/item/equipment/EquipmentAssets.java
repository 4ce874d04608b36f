// Stand-in for Minecraft's EquipmentAssets.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class EquipmentAssets {
    private static final ResourceKey<Registry<EquipmentAsset>> ROOT = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));

    /**
     * Unlike vanilla, the name is parsed, so any namespace in it is kept.
     */
    public static ResourceKey<EquipmentAsset> createId(String name) { return ResourceKey.create(ROOT, Identifier.parse(name)); }
}

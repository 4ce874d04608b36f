package name.modid.item;

import net.minecraft.world.item.Item;

/**
 * Compacted Growth Pearl — thrown like the growth pearl. Endermen need ten of them per stage.
 */
public class CompactedGrowthPearlItem extends GrowthPearlItem {
    /**
     * No behaviour of its own. ThrownGrowthPearlEntity recognises the carried stack.
     */
    public CompactedGrowthPearlItem(Item.Properties properties) {
        super(properties);
    }
}

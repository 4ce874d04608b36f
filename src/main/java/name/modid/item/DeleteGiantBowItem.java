package name.modid.item;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

/**
 * Erasure Bow — A bow that can only hurt erased (giant) mobs.
 * Fires like a normal bow but arrows only deal damage to giants.
 * Hits are handled in AbstractArrowMixin.
 */
public class DeleteGiantBowItem extends BowItem {
    /**
     * No behaviour of its own. AbstractArrowMixin recognises it by instanceof.
     */
    public DeleteGiantBowItem(Item.Properties properties) {
        super(properties);
    }
}

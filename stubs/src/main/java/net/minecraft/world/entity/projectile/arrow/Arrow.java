// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity owner, ItemStack firedFromWeapon) {
        this(EntityType.ARROW, level);
        // The weapon stack is kept as given, not copied as vanilla does.
        this.firedFromWeapon = firedFromWeapon;
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }
}

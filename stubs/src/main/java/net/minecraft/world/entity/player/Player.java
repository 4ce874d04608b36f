// Stand-in for Minecraft's Player: abilities, messages and a plain attack.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Abilities getAbilities() { return abilities; }
    public void onUpdateAbilities() {}
    public abstract boolean isCreative();
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    /**
     * Messages are only collected in the messages list, so they can be read back.
     */
    public void displayClientMessage(Component message, boolean overlay) { messages.add(message); }

    /**
     * Hurts the target by the player's attack damage.
     */
    public void attack(Entity target) {
        // Deals just the attack-damage value, without vanilla's cooldown scaling, critical hits,
        // knockback or sweeps.
        if (target instanceof LivingEntity living && level() instanceof ServerLevel level) {
            living.hurtServer(level, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }
}

// Stand-in for Minecraft's LivingEntity: attributes, health, effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean usingItem;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Holder<Attribute> attribute : Attributes.ALL) attributes.put(attribute, new AttributeInstance(attribute.value().defaultValue()));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        // Subtracts the full amount; Minecraft first applies armour, effects, invulnerability time
        // and death handling.
        setHealth(health - amount);
        return true;
    }

    /**
     * Replaces any existing instance; Minecraft merges with it, keeping the stronger or longer
     * effect.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public boolean isUsingItem() { return usingItem; }
    public void startUsingItem(InteractionHand hand) { usingItem = true; }
    public void stopUsingItem() { usingItem = false; }

    @Override
    public void tick() {
        // Adds nothing; Minecraft's living tick runs AI, movement, effect timers and equipment
        // updates.
        super.tick();
    }
}

// Stand-in for Minecraft's Item: its properties, and use and useOn that do nothing by default.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public ResourceKey<Item> getId() { return properties.id; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    @Override public Item asItem() { return this; }

    public static class Properties {
        private ResourceKey<Item> id;
        int maxDamage;

        /**
         * The stack size is not kept.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
        public Properties durability(int durability) { maxDamage = durability; return stacksTo(1); }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) { return durability(type.getDurability(material.durability())); }
        /**
         * Unlike vanilla, this and pickaxe apply neither the material's durability nor attack
         * modifiers, so getMaxDamage stays zero.
         */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return stacksTo(1); }
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return stacksTo(1); }
    }
}

// Stand-in for Minecraft's EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY;

    /**
     * BODY counts as armour in Minecraft's isArmor but not in this stub.
     */
    public boolean isArmor() { return this == FEET || this == LEGS || this == CHEST || this == HEAD; }
}

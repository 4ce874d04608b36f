// Stand-in for Minecraft's Attribute: the default value of a living entity's attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {}

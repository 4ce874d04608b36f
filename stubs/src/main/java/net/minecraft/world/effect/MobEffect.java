// Stand-in for Minecraft's MobEffect: effects are told apart by their registry holder.
package net.minecraft.world.effect;

public class MobEffect {}

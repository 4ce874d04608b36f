// Stand-in for Minecraft's EntitySpawnReason.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, COMMAND, MOB_SUMMONED, SPAWN_ITEM_USE, LOAD }

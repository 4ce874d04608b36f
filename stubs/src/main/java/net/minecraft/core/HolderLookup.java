// Stand-in for Minecraft's HolderLookup: only the type that loot events name.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}

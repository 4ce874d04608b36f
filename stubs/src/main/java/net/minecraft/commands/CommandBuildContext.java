// Stand-in for Minecraft's CommandBuildContext: only the type the command callback names.
package net.minecraft.commands;

public interface CommandBuildContext {}

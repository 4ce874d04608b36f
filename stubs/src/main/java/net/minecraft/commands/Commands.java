// Stand-in for Minecraft's Commands: the server's dispatcher and the builders.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
    /**
     * Starts empty, with no vanilla commands registered, unlike Minecraft's.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }
    public static ArgumentBuilder<CommandSourceStack> argument(String name, ArgumentType<?> type) { return new ArgumentBuilder<>(name, type); }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}

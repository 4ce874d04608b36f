// Stand-in for Brigadier's CommandNode: a literal or an argument, its requirement, command and children.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public CommandNode<S> getChild(String name) { return children.get(name); }
}

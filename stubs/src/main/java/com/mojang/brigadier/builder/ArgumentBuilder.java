// Stand-in for Brigadier's argument builders, literal (no type) and required (with one).
package com.mojang.brigadier.builder;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public class ArgumentBuilder<S> {
    private final CommandNode<S> node;

    public ArgumentBuilder(String name, ArgumentType<?> type) { node = new CommandNode<>(name, type); }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { node.children.put(child.node.name, child.node); return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { node.requirement = requirement; return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { node.command = command; return this; }
    /**
     * Hands out the same node on each call, whereas Brigadier's builders build a new node.
     */
    public CommandNode<S> build() { return node; }
}

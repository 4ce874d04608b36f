// Stand-in for Brigadier's CommandDispatcher: runs space-separated input through the registered tree.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(ArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.children.put(node.name, node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    /**
     * Each word goes to the first child that is a literal of that name or an argument, which parses it; a child whose
     * requirement the source fails is not there for it.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source) || child.type == null && !child.name.equals(word)) continue;
                if (child.type != null) arguments.put(child.name, child.type.parse(word));
                next = child;
                break;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}

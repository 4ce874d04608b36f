// Stand-in for Minecraft's EntityArgument: a UUID, or a player's name, in the source's level.
package net.minecraft.commands.arguments;

import java.util.UUID;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument entity() { return new EntityArgument(); }

    /**
     * Takes the word as is; Minecraft parses selectors here and rejects bad input at parse time.
     */
    @Override public String parse(String word) { return word; }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String word = context.getArgument(name, String.class);
        ServerLevel level = context.getSource().getLevel();
        Entity found = null;
        try {
            found = level.getEntity(UUID.fromString(word));
        } catch (IllegalArgumentException notUuid) {
            for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
                if (player.getName().getString().equals(word)) found = player;
            }
        }
        if (found == null) throw new CommandSyntaxException("No entity was found");
        return found;
    }
}

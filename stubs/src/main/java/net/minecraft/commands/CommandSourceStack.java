// Stand-in for Minecraft's CommandSourceStack: a level, a permission level and the messages sent back.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.permissions.Permissions;

public class CommandSourceStack {
    public final List<Component> messages = new ArrayList<>();
    private final ServerLevel level;
    private final PermissionSet permissions;

    public CommandSourceStack(ServerLevel level, int permissionLevel) { this.level = level; this.permissions = new PermissionSet(permissionLevel); }

    public ServerLevel getLevel() { return level; }
    public PermissionSet permissions() { return permissions; }
    /**
     * Kept in messages rather than sent.
     */
    public void sendFailure(Component message) { messages.add(message); }

    /**
     * With broadcast, operators on the server are told too.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        messages.add(message.get());
        // Unlike Minecraft, no game rule is checked and the source player is not skipped.
        if (broadcastToAdmins) for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            if (new PermissionSet(player.getPermissionLevel()).hasPermission(Permissions.COMMANDS_GAMEMASTER)) player.displayClientMessage(message.get(), false);
        }
    }
}

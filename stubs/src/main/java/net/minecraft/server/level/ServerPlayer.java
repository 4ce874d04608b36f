// Stand-in for Minecraft's ServerPlayer: a name, a game mode, a permission level and the boss bars shown to it.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();
    private final String name;
    private final int permissionLevel;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel() { return permissionLevel; }
    @Override public Component getName() { return Component.literal(name); }
    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public boolean setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        getAbilities().instabuild = getAbilities().mayfly = gameMode == GameType.CREATIVE;
        // Always true; Minecraft returns false when the player already has that mode.
        return true;
    }
}

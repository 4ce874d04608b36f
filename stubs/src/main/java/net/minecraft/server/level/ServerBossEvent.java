// Stand-in for Minecraft's ServerBossEvent: the players a boss bar is shown to.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { super(id, name, color, overlay); }

    /**
     * Only records membership; Minecraft's version also sends boss bar packets to the player.
     */
    public void addPlayer(ServerPlayer player) { players.add(player); player.bossEvents.add(this); }
    public void removePlayer(ServerPlayer player) { players.remove(player); player.bossEvents.remove(this); }
    public void removeAllPlayers() { new ArrayList<>(players).forEach(this::removePlayer); }
    public Set<ServerPlayer> getPlayers() { return players; }
}

// Stand-in for the host's net.minecraft.server.players.PlayerList: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** The players logged in to the server. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList() {
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return Collections.unmodifiableList(players);
    }

    /** getPlayer by UUID; null when none is logged in. */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** Plain: a player logs in. */
    public void add(ServerPlayer player) {
        players.add(player);
    }

    /** Plain: a player leaves (or is replaced on respawn). */
    public void remove(ServerPlayer player) {
        players.remove(player);
    }
}

// Stand-in for the host's net.minecraft.server.level.ServerLevel: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.server.level;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The one server level: the flat world of Level plus saved data, particles and the tick. */
public class ServerLevel extends net.minecraft.world.level.Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /**
     * One game tick (stand-in-internal): game time and day time +1, then m_8119_() on every entity
     * not removed (players too), then the removed ones are dropped.
     */
    public void tick() {
        advanceClock();
        tickEntities();
    }

    /** players */
    @Override
    public List<ServerPlayer> m_6907_() {
        return entitiesOf(ServerPlayer.class);
    }

    /** addFreshEntityWithPassengers: there are no passengers here, so as m_7967_. */
    public void m_47205_(Entity entity) {
        m_7967_(entity);
    }

    /**
     * getCurrentDifficultyAt: the world's difficulty, which is always normal here. There is no
     * DifficultyInstance class in the stand-in (Mob.m_6518_ takes an Object), so this is its name.
     */
    public Object m_6436_(BlockPos pos) {
        return "NORMAL";
    }

    /** sendParticles: reported when a player is within 32 blocks; returns how many players got them. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        int players = 0;
        for (ServerPlayer p : m_6907_()) {
            if (p.m_20275_(x, y, z) <= 32.0D * 32.0D) {
                players++;
            }
        }
        if (players > 0) {
            standin.Report.line(String.format(Locale.ROOT, "[particle] %s x%d at %.1f %.1f %.1f", options.describe(), count, x, y, z));
        }
        return players;
    }
}

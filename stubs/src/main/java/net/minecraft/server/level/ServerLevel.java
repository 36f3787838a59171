// Stands in for the host's net.minecraft.server.level.ServerLevel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

// The level a test or run plays in: new ServerLevel() is an empty overworld on the server side.
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel() { super(false); }

    @Override public ServerLevel m_6018_() { return this; }
    @Override public MinecraftServer m_7654_() { return server; }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return m_6436_(pos); }

    // sendParticles: recorded once per call; answers how many were sent
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // The game answers with the number of players reached. This stub answers with count.
        particles.add(particle);
        return count;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    // getEntity(UUID)
    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity e : getAllEntities()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    // One game tick: the clock advances, each entity that rides nothing ticks and then carries its
    // passengers along (each passenger ticks, then the vehicle places it), and removed entities leave.
    public void tick() {
        advanceTime();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && e.m_20202_() == null) {
                e.m_8119_();
                tickPassengers(e);
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    private void tickPassengers(Entity vehicle) {
        List<Entity> passengers = vehicle.m_20197_();
        for (Entity p : passengers) {
            if (p.m_213877_() || p.m_20202_() != vehicle) continue;
            p.m_8119_();
            if (p.m_20202_() == vehicle) vehicle.m_7332_(p);
            tickPassengers(p);
        }
    }
}

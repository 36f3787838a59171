// Stands in for the host's net.minecraft.world.entity.ai.util.DefaultRandomPos (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Random spots around a mob, on its own level, with no path check. */
public class DefaultRandomPos {
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int radius, int vertical) {
        RandomSource random = mob.m_217043_();
        double angle = random.m_188500_() * Math.PI * 2.0;
        double distance = 1.0 + random.m_188500_() * (radius - 1);
        // Never null here; the game's search returns null when no spot works.
        return new Vec3(mob.m_20185_() + Math.cos(angle) * distance, mob.m_20186_(),
                mob.m_20189_() + Math.sin(angle) * distance);
    }

    /** A spot between half the radius and the radius away from the mob, on the side facing away from the given point. */
    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int radius, int vertical, Vec3 awayFrom) {
        double dx = mob.m_20185_() - awayFrom.f_82479_;
        double dz = mob.m_20189_() - awayFrom.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        RandomSource random = mob.m_217043_();
        if (length < 1.0E-4) {
            double angle = random.m_188500_() * Math.PI * 2.0;
            dx = Math.cos(angle);
            dz = Math.sin(angle);
            length = 1.0;
        }
        double distance = radius * (0.5 + random.m_188500_() * 0.5);
        return new Vec3(mob.m_20185_() + dx / length * distance, mob.m_20186_(), mob.m_20189_() + dz / length * distance);
    }
}

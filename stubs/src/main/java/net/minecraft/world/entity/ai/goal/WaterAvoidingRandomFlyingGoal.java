// Stands in for the host's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    /** A random spot nearby, up to a few blocks above or below. */
    @Nullable
    @Override
    protected Vec3 m_7037_() {
        // Any direction here; the game prefers spots ahead.
        Vec3 pos = DefaultRandomPos.m_148403_(this.f_25725_, 8, 7);
        return pos == null ? null : new Vec3(pos.f_82479_, pos.f_82480_ + this.f_25725_.m_217043_().m_188503_(7) - 3, pos.f_82481_);
    }
}

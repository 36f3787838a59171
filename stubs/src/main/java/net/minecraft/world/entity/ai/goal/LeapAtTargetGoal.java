// Stands in for the host's net.minecraft.world.entity.ai.goal.LeapAtTargetGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;
    private LivingEntity target;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    /** From the ground, with the target 2 to 4 blocks away, leaps at it now and then (one chance in 5). */
    @Override
    public boolean m_8036_() {
        if (this.mob.m_20160_()) {
            return false;
        }
        this.target = this.mob.m_5448_();
        if (this.target == null) {
            return false;
        }
        double distance = this.mob.m_20280_(this.target);
        if (distance < 4.0 || distance > 16.0 || !this.mob.m_20096_()) {
            return false;
        }
        // Minecraft halves 5 here, rounding up to 3, so it leaps about one call in 3. This stub
        // keeps one in 5.
        return this.mob.m_217043_().m_188503_(m_186073_(5)) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_20096_();
    }

    @Override
    public void m_8056_() {
        Vec3 motion = this.mob.m_20184_();
        double dx = this.target.m_20185_() - this.mob.m_20185_();
        double dz = this.target.m_20189_() - this.mob.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length > 1.0E-4) {
            dx = dx / length * 0.4 + motion.f_82479_ * 0.2;
            dz = dz / length * 0.4 + motion.f_82481_ * 0.2;
        }
        this.mob.m_20334_(dx, this.yd, dz);
    }
}

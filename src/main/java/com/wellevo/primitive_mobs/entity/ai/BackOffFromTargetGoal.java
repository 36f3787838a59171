/*
 * Moves the mob to a random spot away from its current target while that target is within a fixed
 * radius. m_8036_ caches the target, m_8056_ picks the first escape position, and m_8037_ picks
 * another each time navigation reports done, until the target dies, leaves the radius or the path
 * ends. Only the MOVE flag is claimed, so goals with other flags can run alongside.
 */
package com.wellevo.primitive_mobs.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/** When the current target gets within range, move to a random spot away from it. */
public class BackOffFromTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final double distance;
    private final double speed;
    /**
     * Cached in m_8036_ and cleared in m_8041_; moveAway reads it, so it must be set before
     * m_8056_ runs.
     */
    private LivingEntity target;

    public BackOffFromTargetGoal(PathfinderMob mob, double distance, double speed) {
        this.mob = mob;
        this.distance = distance;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        // Compared with a square: with distance 6 the goal starts only when m_20280_ is below 36.
        return this.target != null && this.mob.m_20280_(this.target) < this.distance * this.distance;
    }

    @Override
    public boolean m_8045_() {
        // The goal also stops once navigation reports done, since m_8037_ repaths only in that
        // same state.
        return this.target != null && this.target.m_6084_()
                && this.mob.m_20280_(this.target) < this.distance * this.distance
                && !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8056_() {
        this.moveAway();
    }

    @Override
    public void m_8037_() {
        if (this.mob.m_21573_().m_26571_()) {
            this.moveAway();
        }
    }

    private void moveAway() {
        // A null result means no escape spot was found; the mob stays put and m_8037_ tries again
        // while navigation stays done.
        Vec3 away = DefaultRandomPos.m_148407_(this.mob, 8, 4, this.target.m_20182_());
        if (away != null) {
            this.mob.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, this.speed);
        }
    }
}

/*
 * Water-avoiding stroll that keeps working while the mob carries a passenger. Without one it
 * defers fully to the parent; with one it does its own chance roll, picks a position and fills the
 * parent's target fields, and it keeps running only until navigation reports done.
 */
package com.wellevo.primitive_mobs.entity.ai;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.phys.Vec3;

/** Random stroll that still runs while the mob is carrying a passenger. */
public class CarryingStrollGoal extends WaterAvoidingRandomStrollGoal {
    public CarryingStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    @Override
    public boolean m_8036_() {
        // When m_20160_ is false the parent's rules apply unchanged.
        if (!this.f_25725_.m_20160_()) {
            return super.m_8036_();
        }
        // Start needs m_21216_ below 100 and a one-in-n roll over the adjusted f_25730_ interval.
        if (this.f_25725_.m_21216_() < 100
                && this.f_25725_.m_217043_().m_188503_(this.m_186073_(this.f_25730_)) == 0) {
            Vec3 pos = this.m_7037_();
            // No position found means no stroll this time; the target fields keep their old
            // values.
            if (pos == null) {
                return false;
            }
            this.f_25726_ = pos.f_82479_;
            this.f_25727_ = pos.f_82480_;
            this.f_25728_ = pos.f_82481_;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25725_.m_21573_().m_26571_();
    }
}

/*
 * Moves a tamed mob toward its owner while its state is FOLLOWING. It starts only when the owner
 * is found and farther than startDistance. It keeps going until the owner is within stopDistance,
 * the state changes or navigation finishes, and re-issues the path each time repathCooldown runs
 * out. The owner is looked up once at start and cached for the run.
 */
package com.wellevo.primitive_mobs.entity.ai;

import com.wellevo.primitive_mobs.entity.PrimitiveTameable;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

/**
 * Follow the owner while in the following state, with navigation repaths throttled to every 10 ticks.
 */
public class PrimitiveFollowOwnerGoal<T extends Mob & PrimitiveTameable> extends Goal {
    private final T mob;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private final PathNavigation navigation;
    /**
     * Set in m_8036_ and cleared in m_8041_; m_8037_ relies on it being non-null while running.
     */
    private LivingEntity owner;
    private int repathCooldown;

    public PrimitiveFollowOwnerGoal(T mob, double speed, float startDistance, float stopDistance) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.navigation = mob.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.mob.isTamed() || this.mob.getFollowState() != PrimitiveTameable.FollowState.FOLLOWING) {
            return false;
        }
        // An owner that is not found gives null, so following does not start.
        LivingEntity candidate = this.mob.getOwner(this.mob);
        if (candidate == null || candidate.m_5833_()) {
            return false;
        }
        // Example: startDistance 10 with m_20280_ at 64 is below 100, so the goal does not start.
        if (this.mob.m_20280_(candidate) < this.startDistance * this.startDistance) {
            return false;
        }
        this.owner = candidate;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null && !this.navigation.m_26571_() && this.mob.isTamed()
                && this.mob.getFollowState() == PrimitiveTameable.FollowState.FOLLOWING
                && this.mob.m_20280_(this.owner) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void m_8056_() {
        // Starting at 0 makes the first tick repath at once: --0 is -1, which is not above 0.
        this.repathCooldown = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
    }

    @Override
    public void m_8037_() {
        // Looking at the owner happens each tick; only path requests are throttled.
        this.mob.m_21563_().m_24960_(this.owner, 10.0f, this.mob.m_8132_());
        if (--this.repathCooldown > 0) {
            return;
        }
        // The cooldown comes from m_183277_(10) and counts down once per m_8037_ call.
        this.repathCooldown = this.m_183277_(10);
        this.navigation.m_5624_(this.owner, this.speed);
    }
}

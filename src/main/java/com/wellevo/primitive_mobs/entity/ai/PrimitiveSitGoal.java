/*
 * Holds a tamed mob in place while its state is SITTING. Claiming JUMP and MOVE keeps goals that
 * need those flags from running, and starting stops navigation and clears the target.
 */
package com.wellevo.primitive_mobs.entity.ai;

import com.wellevo.primitive_mobs.entity.PrimitiveTameable;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Stay in place while a tamed mob is sitting. */
public class PrimitiveSitGoal<T extends Mob & PrimitiveTameable> extends Goal {
    private final T mob;

    public PrimitiveSitGoal(T mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // m_20096_ must also hold, so a mob set to sit while that check fails only sits once it
        // passes.
        return this.mob.isTamed() && this.mob.getFollowState() == PrimitiveTameable.FollowState.SITTING
                && this.mob.m_20096_();
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26573_();
        this.mob.m_6710_(null);
    }
}

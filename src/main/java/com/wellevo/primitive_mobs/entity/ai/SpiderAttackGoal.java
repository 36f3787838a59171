/*
 * Melee attack whose reach is reachBonus plus the target's m_20205_ value. In bright light it may
 * drop its target: each continue check with the light value at 0.5 or more has a 1 in 100 chance
 * to clear the target and stop.
 */
package com.wellevo.primitive_mobs.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/** Melee attack with a configurable reach that may give up on its target in bright light. */
public class SpiderAttackGoal extends MeleeAttackGoal {
    private final float reachBonus;

    public SpiderAttackGoal(PathfinderMob mob, float reachBonus) {
        super(mob, 1.0, true);
        this.reachBonus = reachBonus;
    }

    @Override
    public boolean m_8045_() {
        float lightLevel = this.f_25540_.m_213856_();
        // At 0.5 or more, about one continue check in a hundred ends the attack; below 0.5 the
        // parent alone decides.
        if (lightLevel >= 0.5f && this.f_25540_.m_217043_().m_188503_(100) == 0) {
            this.f_25540_.m_6710_(null);
            return false;
        }
        return super.m_8045_();
    }

    @Override
    protected double m_6639_(LivingEntity target) {
        // Example: reachBonus 2 with a target value of 0.6 gives 2.6.
        return this.reachBonus + target.m_20205_();
    }
}

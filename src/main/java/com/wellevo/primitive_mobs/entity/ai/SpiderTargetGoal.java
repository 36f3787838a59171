/*
 * Nearest-target search gated by light: the parent search runs only while the mob's light value is
 * below 0.5, the same level at which SpiderAttackGoal may drop its target.
 */
package com.wellevo.primitive_mobs.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/** Only looks for targets while the mob is in darkness. */
public class SpiderTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    public SpiderTargetGoal(Mob mob, Class<T> targetType) {
        super(mob, targetType, true);
    }

    @Override
    public boolean m_8036_() {
        float lightLevel = this.f_26135_.m_213856_();
        // The light test comes first, so the parent search is skipped in bright light.
        return lightLevel < 0.5f && super.m_8036_();
    }
}

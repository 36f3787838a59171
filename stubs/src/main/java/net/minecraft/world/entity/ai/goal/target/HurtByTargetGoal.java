// Stands in for the host's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_();
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp = Integer.MIN_VALUE;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    /** Runs once per new hurt: targets whoever last hurt the mob, unless of an ignored kind. */
    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.getLastHurtByMob();
        // Lacks the game's refusal of a player attacker while the universal anger game rule is on.
        if (this.f_26135_.m_21213_() == this.timestamp || attacker == null) {
            return false;
        }
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return this.m_26150_(attacker, HURT_BY_TARGETING);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.getLastHurtByMob());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        this.f_26138_ = 300;
        if (this.alertSameType) {
            this.alertOthers();
        }
        super.m_8056_();
    }

    /** Points the attacker out to idle mobs of the same kind within follow range. */
    protected void alertOthers() {
        double range = this.m_7623_();
        LivingEntity attacker = this.f_26135_.getLastHurtByMob();
        for (Mob other : this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(),
                this.f_26135_.m_20191_().m_82377_(range, 10.0, range), other -> true)) {
            // Skips only itself and mobs that already have a target; the game also skips mobs
            // allied to the attacker and tamed animals with another owner.
            if (other == this.f_26135_ || other.m_5448_() != null || attacker == null) {
                continue;
            }
            boolean ignored = false;
            for (Class<?> type : this.toIgnoreAlert) {
                ignored |= other.getClass() == type;
            }
            if (!ignored) {
                other.m_6710_(attacker);
            }
        }
    }
}

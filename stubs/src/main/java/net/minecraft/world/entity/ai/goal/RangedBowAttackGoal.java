// Stands in for the host's net.minecraft.world.entity.ai.goal.RangedBowAttackGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime;
    private int seeTime;

    public RangedBowAttackGoal(T mob, double speed, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speed;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Needs a living target and looks only in the main hand; the game needs just a target and
        // a bow item in either hand.
        return this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_() && this.mob.m_21205_().m_150930_(Items.f_42411_);
    }

    @Override
    public void m_8056_() {
        this.attackTime = this.attackIntervalMin;
        this.seeTime = 0;
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Closes in until within range and in sight for a second, then shoots once per interval. */
    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }
        boolean sees = this.mob.m_21574_().m_148306_(target);
        this.seeTime = sees ? this.seeTime + 1 : 0;
        double distance = this.mob.m_20280_(target);
        if (distance <= this.attackRadiusSqr && this.seeTime >= 20) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Fires at once at power 1; the game draws the bow first.
        if (--this.attackTime <= 0 && sees && distance <= this.attackRadiusSqr) {
            this.mob.m_6504_(target, 1.0F);
            this.attackTime = this.attackIntervalMin;
        }
    }
}

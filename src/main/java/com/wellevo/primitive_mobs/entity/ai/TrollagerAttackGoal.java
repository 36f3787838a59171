/*
 * Runs a Trollager's attacks as a timed state machine while it has a target and is not stone. When
 * no attack is underway, chooseAttack picks melee, smash or throw from distance, sight, riding and
 * a config flag, sets the wind-up state on the trollager and starts attackTime. advanceAttack
 * fires the action when attackTime runs out, then advanceAnimation steps animationTime through the
 * follow-through phases until attacking clears. The state is kept on the trollager through
 * setAnimationState and read back by the switches, so these constants and the values stored there
 * must agree.
 */
package com.wellevo.primitive_mobs.entity.ai;

import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.monster.Trollager;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class TrollagerAttackGoal extends Goal {
    private static final int IDLE = 0;
    public static final int THROW_WINDUP = 1;
    public static final int THROWING = 2;
    private static final int SMASH_WINDUP = 3;
    private static final int SMASHING = 4;
    private static final int SMASH_RECOVER = 5;
    private static final int MELEE_SWING = 6;
    private static final int MELEE_RECOVER = 7;

    private final Trollager trollager;
    private final double moveSpeed;
    private final float meleeRangeSqr;
    private final float maxRangeSqr;

    /**
     * -1 means no timer is running; Integer.MAX_VALUE parks a timer so that it cannot fire.
     */
    private int attackTime = -1;
    private int animationTime = -1;
    /**
     * Stays true from the choice of an attack until its last animation phase ends, and blocks
     * chooseAttack meanwhile.
     */
    private boolean attacking;

    public TrollagerAttackGoal(Trollager trollager, double moveSpeed, float meleeRange, float maxRange) {
        this.trollager = trollager;
        this.moveSpeed = moveSpeed;
        this.meleeRangeSqr = meleeRange * meleeRange;
        this.maxRangeSqr = maxRange * maxRange;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return trollager.m_5448_() != null && !trollager.isStone();
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        attackTime = -1;
        animationTime = -1;
        attacking = false;
    }

    @Override
    public void m_8041_() {
        trollager.setAnimationState(IDLE);
        attackTime = -1;
        animationTime = -1;
        attacking = false;
    }

    @Override
    public void m_8037_() {
        final LivingEntity target = trollager.m_5448_();
        if (target == null) {
            return;
        }

        // Timers advance before any choice, so in the same m_8037_ call in which an attack
        // finishes, a new one can be chosen.
        advanceAttack(target);
        advanceAnimation();

        if (!attacking) {
            chooseAttack(target);
        }

        trollager.m_21573_().m_5624_(target, moveSpeed);
        trollager.m_21563_().m_24960_(target, 30.0F, 30.0F);
    }

    private void advanceAttack(LivingEntity target) {
        // From a start of 10, the action fires on the tenth later call, when the pre-decrement
        // reaches 0.
        if (--attackTime > 0 || !attacking) {
            return;
        }

        // IDLE with attacking set means chooseAttack picked melee; the default branch covers
        // THROW_WINDUP.
        switch (trollager.getAnimationState()) {
            case IDLE -> {
                trollager.performAction(target, Trollager.ACTION_MELEE);
                trollager.setAnimationState(MELEE_SWING);
                animationTime = 7;
            }
            case SMASH_WINDUP -> {
                trollager.performAction(target, Trollager.ACTION_SMASH);
                trollager.setAnimationState(SMASHING);
                animationTime = 20;
            }
            default -> {
                trollager.performAction(target, Trollager.ACTION_THROW);
                trollager.setAnimationState(THROWING);
                animationTime = 20;
            }
        }

        // Parks the timer so that the action fires once per attack.
        attackTime = Integer.MAX_VALUE;
    }

    private void advanceAnimation() {
        // Melee runs 7 counts of swing then 7 of recover, smash runs 20 then 10, and throw runs
        // 20. The default branch ends the attack after the last phase but leaves that state in
        // place until chooseAttack sets a new one.
        if (animationTime < 0 || --animationTime != 0) {
            return;
        }

        switch (trollager.getAnimationState()) {
            case SMASHING -> {
                trollager.setAnimationState(SMASH_RECOVER);
                animationTime = 10;
            }
            case MELEE_SWING -> {
                trollager.setAnimationState(MELEE_RECOVER);
                animationTime = 7;
            }
            default -> {
                animationTime = -1;
                attacking = false;
            }
        }
    }

    private void chooseAttack(LivingEntity target) {
        final double distanceSqr = trollager.m_20275_(
                target.m_20185_(), target.m_20191_().f_82289_, target.m_20189_());
        final boolean canSee = trollager.m_21574_().m_148306_(target);
        // Melee needs both the range and sight; the distance is taken to the target's
        // m_20191_().f_82289_ height.
        if (distanceSqr <= meleeRangeSqr && canSee) {
            trollager.setAnimationState(IDLE);
            attackTime = 10;
            attacking = true;
            return;
        }

        final boolean ridden = trollager.m_20160_();
        final boolean clearShot = canSee && !ridden && trollager.hasClearArcTo(target);
        // Because && binds tighter than ||, an m_188503_(4) result of 0 allows a smash even with a
        // clear shot or beyond maxRange, provided the flag is on and ridden is false. Within
        // maxRange and without a clear shot, it always smashes.
        final boolean canSmash = PrimitiveMobsConfig.CONFIG.trollagerDestruction.get() && !ridden &&
                (distanceSqr <= maxRangeSqr && !clearShot || trollager.m_217043_().m_188503_(4) == 0);
        if (canSmash) {
            trollager.setAnimationState(SMASH_WINDUP);
            attackTime = 40;
            attacking = true;
        } else if (clearShot) {
            trollager.setAnimationState(THROW_WINDUP);
            attackTime = 30;
            attacking = true;
        } else {
            // No attack fits, so attacking stays false and the next call chooses again.
            trollager.setAnimationState(IDLE);
            attackTime = Integer.MAX_VALUE;
        }
    }
}

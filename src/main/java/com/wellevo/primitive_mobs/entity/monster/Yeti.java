/*
 * Defines a melee monster whose swing is timed by attackAnimationTick. The attack override sets
 * the counter to ATTACK_ANIMATION_TICKS and broadcasts entity event 4. When that event arrives,
 * m_7822_ sets the same counter, and m_8107_ lowers it by one each tick after super runs, so
 * getAttackAnimationTick falls from 10 to 0. HurtByTargetGoal at priority 1 outranks the Player
 * and then IronGolem target goals.
 */
package com.wellevo.primitive_mobs.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Yeti extends Monster {
    /**
     * Base squared reach; m_142593_ adds the target's m_20205_, e.g. 3.6 + 0.6 = 4.2.
     */
    private static final double ATTACK_REACH_SQR = 3.6;
    private static final int ATTACK_ANIMATION_TICKS = 10;

    private int attackAnimationTick;

    public Yeti(EntityType<? extends Yeti> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22278_, 0.6)
                .m_22268_(Attributes.f_22277_, 35.0);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(2, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The counter and the event are set before super.m_7327_ runs, so the animation starts
        // even when that call returns false.
        this.attackAnimationTick = ATTACK_ANIMATION_TICKS;
        // Entity event 4 starts the attack animation on clients
        this.m_9236_().m_7605_(this, (byte) 4);
        return super.m_7327_(target);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The guard keeps the counter from going below 0.
        if (this.attackAnimationTick > 0) {
            this.attackAnimationTick--;
        }
    }

    @Override
    public void m_7822_(byte id) {
        // Any other event id goes to super unchanged.
        if (id == 4) {
            this.attackAnimationTick = ATTACK_ANIMATION_TICKS;
        } else {
            super.m_7822_(id);
        }
    }

    public int getAttackAnimationTick() {
        return this.attackAnimationTick;
    }

    @Override
    public double m_142593_(LivingEntity target) {
        return ATTACK_REACH_SQR + target.m_20205_();
    }

    @Override
    public boolean m_142079_() {
        return false;
    }
}

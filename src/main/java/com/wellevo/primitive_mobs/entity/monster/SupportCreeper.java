/*
 * Creeper variant whose goal at priority 2, just after FloatGoal, finds a nearby monster or, when
 * tamed, its owner, walks to it and keeps short effects on both. Allied creepers that are not yet
 * m_7090_ are struck with a lightning bolt first. A wild one that drops below half health switches
 * once, in m_8119_, from avoiding players to swelling and targeting them, which is why the player
 * avoidance goal is kept in a field.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.entity.PrimitiveTameable;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Creeper that follows nearby allies and buffs them with effects, charging allied creepers. */
public class SupportCreeper extends PrimitiveCreeper {

    /**
     * Held so m_8119_ can remove exactly this goal instance; m_8099_ must run before that removal
     * for the field to be set.
     */
    private AvoidEntityGoal<Player> avoidPlayerGoal;
    /**
     * Set once and never cleared, so the goal swap in m_8119_ happens at most once per instance.
     * It is not written to saved data.
     */
    private boolean cornered;

    public SupportCreeper(EntityType<? extends SupportCreeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Creeper.m_32318_()
                .m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8099_() {
        this.avoidPlayerGoal = new AvoidEntityGoal<>(this, Player.class, 6.0F, 1.0D, 1.2D);
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new BuffAlliesGoal(this));
        this.f_21345_.m_25352_(3, this.avoidPlayerGoal);
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Ocelot.class, 6.0F, 1.0D, 1.2D));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Cat.class, 6.0F, 1.0D, 1.2D));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.addTamedGoals();
    }

    /**
     * With a m_21233_ of 20, the swap happens on the first call where f_46443_ is false and health
     * is below 10. The new SwellGoal shares priority 2 with BuffAlliesGoal, and player targeting
     * goes in at priority 1 in the target selector, to which m_8099_ here adds nothing.
     */
    @Override
    public void m_8119_() {
        // below half health and wild: stop avoiding players, target them and swell up
        if (!this.cornered && !this.isTamed() && !this.m_9236_().f_46443_ && this.m_21223_() < this.m_21233_() / 2.0F) {
            this.cornered = true;
            this.f_21345_.m_25363_(this.avoidPlayerGoal);
            this.f_21345_.m_25352_(2, new SwellGoal(this));
            this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        }
        super.m_8119_();
    }

    /**
     * Claims only the MOVE flag, so the look goals can still run alongside it. ally is cached
     * between calls, and searchCooldown limits how often findAlly searches again.
     */
    private static class BuffAlliesGoal extends Goal {
        private static final int EFFECT_DURATION = 60;

        private final SupportCreeper creeper;
        @Nullable private LivingEntity ally;
        private int searchCooldown;

        BuffAlliesGoal(SupportCreeper creeper) {
            this.creeper = creeper;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * A tamed creeper in the SITTING follow state never starts. Otherwise starting depends
         * only on findAlly returning non-null, which may be the cached ally while the cooldown
         * runs.
         */
        @Override
        public boolean m_8036_() {
            if (this.creeper.isTamed() && this.creeper.getFollowState() == PrimitiveTameable.FollowState.SITTING) return false;
            this.ally = findAlly();
            return this.ally != null;
        }

        /**
         * Keeps going while the ally is alive and m_20280_ to it is at most 64.0; sitting stops it
         * the same way as in m_8036_.
         */
        @Override
        public boolean m_8045_() {
            if (this.creeper.isTamed() && this.creeper.getFollowState() == PrimitiveTameable.FollowState.SITTING) return false;
            return this.ally != null && this.ally.m_6084_() && this.creeper.m_20280_(this.ally) <= 64.0D;
        }

        /**
         * Clearing ally here means findAlly returns null from the cache until the cooldown runs
         * out, so the goal cannot restart right away.
         */
        @Override
        public void m_8041_() {
            this.ally = null;
        }

        /**
         * While the decremented cooldown is still positive it returns the cached ally unchanged;
         * otherwise it resets the cooldown with m_186073_(20) and searches. Tamed creepers
         * consider only the owner, and only when m_20280_ is below 30.0. Wild ones take monsters
         * in their bounding box grown by 6, 3, 6, skipping themselves, other SupportCreepers and
         * any whose m_21220_ is not empty, and keep the one with the smallest m_20280_. On a tie
         * the first found wins, and an empty list gives null.
         */
        @Nullable
        private LivingEntity findAlly() {
            if (--this.searchCooldown > 0) return this.ally;
            this.searchCooldown = m_186073_(20);

            if (this.creeper.isTamed()) {
                LivingEntity owner = this.creeper.getOwner(this.creeper);
                return owner != null && owner.m_20280_(this.creeper) < 30.0D ? owner : null;
            }

            List<Monster> nearby = this.creeper.m_9236_().m_6443_(Monster.class,
                    this.creeper.m_20191_().m_82377_(6.0D, 3.0D, 6.0D),
                    monster -> monster != this.creeper
                            && !(monster instanceof SupportCreeper)
                            && monster.m_21220_().isEmpty());
            LivingEntity best = null;
            double bestDist = Double.MAX_VALUE;
            for (Monster monster : nearby) {
                double dist = this.creeper.m_20280_(monster);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = monster;
                }
            }
            return best;
        }

        /**
         * The amplifier is 1 when this creeper is m_7090_, else 0. It paths toward the ally while
         * m_20270_ exceeds 2.0 but applies effects only once m_20280_ is at most 16.0. Creeper
         * allies get f_19607_, plus a charge if they are not yet m_7090_ and the level is a
         * ServerLevel. Other allies get three effects, and Trollager allies are also marked
         * supported. This creeper gives itself two effects whenever it is in range.
         */
        @Override
        public void m_8037_() {
            if (this.ally == null) return;
            int amplifier = this.creeper.m_7090_() ? 1 : 0;

            if (this.creeper.m_20270_(this.ally) > 2.0F) {
                this.creeper.m_21573_().m_5624_(this.ally, 1.0D);
            }
            if (this.creeper.m_20280_(this.ally) > 16.0D) return;

            if (this.ally instanceof Creeper allyCreeper) {
                if (!allyCreeper.m_7090_() && this.creeper.m_9236_() instanceof ServerLevel serverLevel) {
                    charge(serverLevel, allyCreeper);
                }
                apply(allyCreeper, MobEffects.f_19607_, amplifier);
            } else {
                if (this.ally instanceof Trollager trollager) trollager.setSupported(true);
                apply(this.ally, MobEffects.f_19600_, amplifier);
                apply(this.ally, MobEffects.f_19596_, amplifier);
                apply(this.ally, MobEffects.f_19607_, amplifier);
            }
            apply(this.creeper, MobEffects.f_19607_, amplifier);
            apply(this.creeper, MobEffects.f_19596_, amplifier);
        }

        /**
         * The bolt is created and placed at the target, and m_20874_(true) is set on it, but it is
         * never added to the level here; only the target's m_8038_ receives it. A null from
         * m_20615_ skips the charge.
         */
        private static void charge(ServerLevel level, Creeper target) {
            // strike the creeper with lightning to charge it
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt == null) return;
            bolt.m_20219_(target.m_20182_());
            bolt.m_20874_(true);
            target.m_8038_(level, bolt);
        }

        /**
         * Adds a 60-tick effect only when the entity lacks it, so an active effect is not
         * refreshed until it ends. A later call then applies it again, with whatever amplifier is
         * passed at that moment.
         */
        private static void apply(LivingEntity entity, MobEffect effect, int amplifier) {
            if (!entity.m_21023_(effect)) {
                entity.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, amplifier));
            }
        }
    }
}

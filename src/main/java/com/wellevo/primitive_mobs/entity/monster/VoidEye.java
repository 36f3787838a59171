/*
 * Defines a flying monster that charges a beam at a player, syncs the beam target's id and a sight
 * flag through SynchedEntityData, and may teleport after damage in the DamageTypeTags f_268490_
 * tag. BeamAttackGoal runs the attack: after a ten-tick wind-up it writes the target's id to
 * BEAM_TARGET, and BEAM_DURATION ticks later it deals damage if SEES_TARGET is set, applies three
 * effects and drops the target. The m_8107_ override refreshes SEES_TARGET in the branch where
 * f_46443_ is false and counts clientBeamTime up in the other branch for getBeamProgress. m_7350_
 * resets that counter and the cached clientBeamTarget whenever BEAM_TARGET changes.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModSounds;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;

public class VoidEye extends Monster {
    /**
     * Holds the beamed entity's id, where 0 means no beam; hasBeamTarget and the nearby-eye scan
     * in BeamAttackGoal both read it.
     */
    private static final EntityDataAccessor<Integer> BEAM_TARGET =
            SynchedEntityData.m_135353_(VoidEye.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> SEES_TARGET =
            SynchedEntityData.m_135353_(VoidEye.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks from setting the beam to firing, and also the denominator of getBeamProgress, so
     * progress reaches 1.0 when clientBeamTime hits 75.
     */
    private static final int BEAM_DURATION = 75;

    /**
     * Filled lazily by getBeamTarget from the synced id and cleared in m_7350_, so a new id is
     * looked up again.
     */
    @Nullable
    private LivingEntity clientBeamTarget;
    /**
     * Ticks since the last BEAM_TARGET change, capped at BEAM_DURATION in m_8107_.
     */
    private int clientBeamTime;
    /**
     * Set in m_6469_ and consumed on the next m_8107_ tick, so the teleport runs after the damage
     * call has returned.
     */
    private boolean wantsTeleport;

    public VoidEye(EntityType<? extends VoidEye> type, Level level) {
        super(type, level);
        this.f_21342_ = new FlyingMoveControl(this, 10, true);
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        this.f_21364_ = 8;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The f_22281_ value of 5.0 is the beam damage that BeamAttackGoal reads back when it
        // fires.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 15.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 1.0)
                .m_22268_(Attributes.f_22280_, 0.4)
                .m_22268_(Attributes.f_22277_, 30.0);
    }

    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(false);
        navigation.m_7008_(false);
        return navigation;
    }

    protected void m_8099_() {
        // The beam goal takes the MOVE and LOOK flags at priority 1, so while it runs the goals at
        // priorities 2 to 4 are held off.
        this.f_21345_.m_25352_(1, new VoidEye.BeamAttackGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomFlyingGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both values get their defaults here before any setter writes them; 0 starts the eye with
        // no beam.
        this.f_19804_.m_135372_(BEAM_TARGET, 0);
        this.f_19804_.m_135372_(SEES_TARGET, false);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.5F;
    }

    @Override
    protected Entity.MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_8107_() {
        if (this.m_9236_().f_46443_) {
            // Stopping at BEAM_DURATION keeps getBeamProgress at or below (75 + partialTick) / 75.
            if (this.hasBeamTarget() && this.clientBeamTime < BEAM_DURATION) {
                this.clientBeamTime++;
            }
            this.m_9236_().m_7106_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 0.0, 0.0, 0.0);
        } else {
            LivingEntity beamed = this.getBeamTarget();
            // Recomputed each tick from m_142582_ toward the beam target and false when there is
            // none; BeamAttackGoal reads it only on the firing tick.
            this.setSeesTarget(beamed != null && this.m_142582_(beamed));

            if (this.wantsTeleport) {
                this.wantsTeleport = false;
                this.teleportRandomly();
            }
        }

        if (this.hasBeamTarget()) {
            this.m_146922_(this.f_20885_);
        }

        super.m_8107_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Projectile hits usually make the eye blink away
        if (hurt && !this.m_9236_().f_46443_ && source.m_269533_(DamageTypeTags.f_268490_)
                && this.f_19796_.m_188503_(5) != 0) {
            this.wantsTeleport = true;
        }
        return hurt;
    }

    private void teleportRandomly() {
        // x and z move by a uniform amount in [-8, 8); y moves by a whole number in [-16, 15],
        // e.g. a roll of 3 puts y 13 blocks lower.
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 16.0;
        double y = this.m_20186_() + (this.f_19796_.m_188503_(32) - 16);
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 16.0;
        // Both sounds play only when m_20984_ returns true: the first at f_19854_, f_19855_ and
        // f_19856_, the second from the eye.
        if (this.m_20984_(x, y, z, true)) {
            this.m_9236_().m_6263_(null, this.f_19854_, this.f_19855_, this.f_19856_,
                    SoundEvents.f_11852_, this.m_5720_(), 1.0F, 1.0F);
            this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
        }
    }

    public int getBeamDuration() {
        return BEAM_DURATION;
    }

    public float getBeamProgress(float partialTick) {
        // Example: clientBeamTime 30 and partialTick 0.5 give 30.5 / 75, about 0.41.
        return (this.clientBeamTime + partialTick) / BEAM_DURATION;
    }

    public boolean hasBeamTarget() {
        return this.f_19804_.m_135370_(BEAM_TARGET) != 0;
    }

    public void setBeamTarget(int entityId) {
        this.f_19804_.m_135381_(BEAM_TARGET, entityId);
    }

    @Nullable
    public LivingEntity getBeamTarget() {
        if (!this.hasBeamTarget()) {
            return null;
        } else if (!this.m_9236_().f_46443_) {
            return this.m_5448_();
        } else if (this.clientBeamTarget != null) {
            return this.clientBeamTarget;
        } else {
            Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(BEAM_TARGET));
            if (entity instanceof LivingEntity living) {
                this.clientBeamTarget = living;
            }
            return this.clientBeamTarget;
        }
    }

    public boolean seesTarget() {
        return this.f_19804_.m_135370_(SEES_TARGET);
    }

    public void setSeesTarget(boolean sees) {
        this.f_19804_.m_135381_(SEES_TARGET, sees);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Only a BEAM_TARGET change restarts the beam timer; a SEES_TARGET change goes only to
        // super.
        if (BEAM_TARGET.equals(key)) {
            this.clientBeamTime = 0;
            this.clientBeamTarget = null;
        }
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.VOID_EYE_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11898_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11897_;
    }

    private static class BeamAttackGoal extends Goal {
        private final VoidEye eye;
        private int tickCounter;
        /**
         * Decremented before it is tested in m_8036_, so starting from 0 the first call runs the
         * scan.
         */
        private int claimCheckCooldown;

        BeamAttackGoal(VoidEye eye) {
            this.eye = eye;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.eye.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            if (this.eye.hasBeamTarget()) {
                return true;
            }
            if (--this.claimCheckCooldown > 0) {
                return false;
            }
            // The scan then waits until the cooldown counts back down from the m_186073_(10)
            // value.
            this.claimCheckCooldown = m_186073_(10);

            // Leave the target alone if another nearby eye is already beaming it
            AABB range = this.eye.m_20191_().m_82400_(20.0);
            // The box is the eye's bounding box grown by 20 on each axis, and only eyes that
            // already have a beam set are returned.
            List<VoidEye> others = this.eye.m_9236_().m_6443_(
                    VoidEye.class, range,
                    nearby -> nearby != this.eye && nearby.hasBeamTarget());
            for (VoidEye other : others) {
                if (other.f_19804_.m_135370_(BEAM_TARGET) == target.m_19879_()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = this.eye.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public void m_8056_() {
            // Starting at -10 gives a ten-tick wind-up before tickCounter reaches 0 and the beam
            // target is set.
            this.tickCounter = -10;
            this.eye.m_21573_().m_26573_();
            LivingEntity target = this.eye.m_5448_();
            if (target != null) {
                this.eye.m_21563_().m_24960_(target, 90.0F, 90.0F);
            }
        }

        @Override
        public void m_8041_() {
            // Resetting the id to 0 lets other eyes claim this target again in their m_8036_ scan.
            this.eye.setBeamTarget(0);
            this.eye.m_6710_(null);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.eye.m_5448_();
            if (target == null) {
                return;
            }

            this.eye.m_21573_().m_26573_();
            // Aims the move control at the eye's own position with speed 0, so it stays in place
            // while charging.
            this.eye.m_21566_().m_6849_(this.eye.m_20185_(), this.eye.m_20186_(), this.eye.m_20189_(), 0.0);
            this.eye.m_21563_().m_24960_(target, 90.0F, 90.0F);

            this.tickCounter++;
            if (this.tickCounter == 0) {
                this.eye.m_5496_(SoundEvents.f_12417_, 1.0F, 1.0F);
                this.eye.setBeamTarget(target.m_19879_());
            } else if (this.tickCounter >= this.eye.getBeamDuration()) {
                // Damage depends on SEES_TARGET at the firing tick, but the three effects below
                // apply even without sight.
                if (this.eye.seesTarget()) {
                    target.m_6469_(this.eye.m_269291_().m_269104_(this.eye, this.eye),
                            (float) this.eye.m_21133_(Attributes.f_22281_));
                }
                // Each effect lasts 240 ticks.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 240));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 240));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 240));
                // With no target, m_8045_ fails on the next check, so m_8041_ clears BEAM_TARGET
                // and another shot needs a new m_8056_.
                this.eye.m_6710_(null);
            }
        }
    }

    public static boolean checkSpawnRules(
            EntityType<VoidEye> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawning needs pos.m_123342_() of at most 20, e.g. 21 is refused before the m_219013_
        // check runs.
        return pos.m_123342_() <= 20 && Monster.m_219013_(type, level, spawnType, pos, random);
    }
}

/*
 * Defines a hopping hostile mob that carries a synced block state for its disguise and, once
 * prime() has been called, counts steps toward an explosion that removes it. Each m_8107_ call
 * adds an upward kick while it moves, advances the mouth counters that getMouthOpen and
 * getMouthSpeed blend for rendering, and, if primed, runs tickExplosion before the inherited
 * update. The chest state and the primed flag are saved and loaded with the entity; the explosion
 * timer is not, so a primed mimic loaded from a tag starts its countdown again from zero.
 */
package com.wellevo.primitive_mobs.entity.monster;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * The mimic. Hops while moving, hunts players, keeps a chest block state for
 * its disguise and, once primed, explodes after a short delay.
 */
public class Mimic extends Monster {
    /**
     * Holds the disguise as an integer from Block.m_49956_ rather than as a BlockState, so it
     * syncs with an integer serializer; getChestState turns it back with Block.m_49803_.
     */
    private static final EntityDataAccessor<Integer> CHEST_STATE = SynchedEntityData
            .m_135353_(Mimic.class, EntityDataSerializers.f_135028_);

    /** Ticks from priming until the explosion. */
    private static final int EXPLOSION_DELAY = 40;

    /**
     * Set by prime() or by loading and never cleared here; while it is true, every m_8107_ call
     * runs tickExplosion.
     */
    private boolean primed;
    /**
     * Counts tickExplosion calls since priming, starting at zero; it lives only in memory and is
     * not written to the tag.
     */
    private int explosionTimer;

    /** Mouth animation counters, interpolated for rendering. */
    private float mouthOpen;
    private float mouthOpenOld;
    /**
     * Starts at 1.0 so a new mimic's mouth moves fast at first, then decays each call towards the
     * 0.2 floor.
     */
    private float mouthSpeed = 1.0F;
    private float mouthSpeedOld;

    public Mimic(EntityType<? extends Mimic> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Extends the inherited monster defaults with six fixed base values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 0.8D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so floating comes before melee at 1.15 times speed, which
        // comes before wandering and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, false));
        this.f_21345_.m_25352_(3, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Targets whatever hurt it first, then the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts the disguise as the default state of Blocks.f_50087_, encoded the same way
        // setChestState encodes, so getChestState works before any state is set.
        this.f_19804_.m_135372_(CHEST_STATE, Block.m_49956_(Blocks.f_50087_.m_49966_()));
    }

    public void setChestState(BlockState state) {
        this.f_19804_.m_135381_(CHEST_STATE, Block.m_49956_(state));
    }

    public BlockState getChestState() {
        return Block.m_49803_(this.f_19804_.m_135370_(CHEST_STATE));
    }

    public void prime() {
        this.primed = true;
    }

    /** Interpolated mouth value for rendering. */
    public float getMouthOpen(float partialTick) {
        // Linear blend of the last two values: with mouthOpenOld 10, mouthOpen 11.6 and
        // partialTick 0.5 the result is 10.8.
        return this.mouthOpenOld + (this.mouthOpen - this.mouthOpenOld) * partialTick;
    }

    public float getMouthSpeed(float partialTick) {
        return this.mouthSpeedOld + (this.mouthSpeed - this.mouthSpeedOld) * partialTick;
    }

    @Override
    public void m_8107_() {
        Vec3 motion = this.m_20184_();
        // Hops only when m_20096_ is true and motion along x or z exceeds 0.05, keeping the
        // horizontal motion; an x motion of 0.1 gives an upward 0.4. Otherwise, when f_19862_ is
        // set, the upward value is 0.5.
        if (this.m_20096_() && (Math.abs(motion.f_82479_) > 0.05D || Math.abs(motion.f_82481_) > 0.05D)) {
            this.m_20334_(motion.f_82479_, 0.4D, motion.f_82481_);
        } else if (this.f_19862_) {
            this.m_20334_(motion.f_82479_, 0.5D, motion.f_82481_);
        }

        // The mouth speed decays towards a floor while the mouth keeps advancing.
        this.mouthOpenOld = this.mouthOpen;
        this.mouthSpeedOld = this.mouthSpeed;
        // From 1.0 the speed goes 0.9, 0.81 and so on, dropping below 0.2 on the sixteenth call,
        // where the max holds it; mouthOpen then grows by 0.4 per call with no upper bound.
        this.mouthSpeed = Math.max(0.2F, this.mouthSpeed * 0.9F);
        this.mouthOpen += this.mouthSpeed * 2.0F;

        if (this.primed) {
            // Runs before the inherited update, so the zero m_7910_ value is already in place when
            // that update runs.
            tickExplosion();
        }
        super.m_8107_();
    }

    /** Holds still and smokes while primed, then explodes once the delay has passed. */
    private void tickExplosion() {
        // Set again on every primed call, so the value stays at zero for the whole countdown.
        this.m_7910_(0.0F);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles are sent from the server only: 10 per call, spread 0.5 along each axis
            // around a point one unit above m_20186_.
            serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0D,
                    this.m_20189_(), 10, 0.5D, 0.5D, 0.5D, 0.0D);
        }
        // The timer is checked before it is incremented: the call that sees 0 plays the sound, and
        // the call that sees 40, the 41st primed call, explodes with strength 2.0 and removes the
        // mimic via m_146870_. On the client the timer keeps counting, but nothing explodes there.
        if (this.explosionTimer == 0) {
            this.m_5496_(SoundEvents.f_11837_, 1.0F, 1.0F);
        } else if (this.explosionTimer >= EXPLOSION_DELAY && !this.m_9236_().f_46443_) {
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    2.0F, Level.ExplosionInteraction.MOB);
            this.m_146870_();
        }
        this.explosionTimer++;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11749_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11747_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves the raw integer id, not the block state itself.
        tag.m_128405_("ChestState", this.f_19804_.m_135370_(CHEST_STATE));
        tag.m_128379_("Primed", this.primed);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Replaced only when the key exists, so a tag without it keeps the default disguise.
        if (tag.m_128441_("ChestState")) {
            this.f_19804_.m_135381_(CHEST_STATE, tag.m_128451_("ChestState"));
        }
        this.primed = tag.m_128471_("Primed");
    }
}

/*
 * Implements a lava monster whose attack state is kept in two places: SpewFlamesGoal's private
 * counters, and four synced values that the goal writes at the end of each tick and when it stops.
 * m_6673_ reads the synced step and signal, so whether it is invulnerable follows the goal's
 * timing. m_8119_ lifts it while m_20077_ or m_20069_ holds, and applies periodic damage in the
 * m_20069_ case and when neither holds. SeekLavaGoal steers it to a lava block enclosed on four
 * sides with empty space above. The step and signal are saved and loaded with the entity.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModSounds;
import com.wellevo.primitive_mobs.entity.projectile.FlameSpit;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/**
 * Lava-dwelling monster. From lava it volleys {@link FlameSpit}s at targets in range;
 * on land it melees targets that come close.
 *
 * A boolean flag pair plus an int step counter and a float signal are synced to drive
 * the client animation.
 */
public class FlameSpewer extends Monster {
    /**
     * Step 10 and signal 0 are the rest values set in m_8097_. m_6673_ treats anything else as an
     * attack in progress once there is a target.
     */
    private static final EntityDataAccessor<Boolean> SPEWING = SynchedEntityData.m_135353_(FlameSpewer.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> ALARMED = SynchedEntityData.m_135353_(FlameSpewer.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> ATTACK_STEP = SynchedEntityData.m_135353_(FlameSpewer.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> ATTACK_SIGNAL = SynchedEntityData.m_135353_(FlameSpewer.class, EntityDataSerializers.f_135029_);

    public FlameSpewer(EntityType<? extends FlameSpewer> type, Level level) {
        super(type, level);
        // Sets a value of 10 for BlockPathTypes.LAVA and 0 for the two fire path types.
        this.m_21441_(BlockPathTypes.LAVA, 10.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.f_21364_ = 10;
    }

    /**
     * SpewFlamesGoal reads f_22277_ as its range. With 48 it halves this to 24 and compares the
     * squared distance to 576.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8099_() {
        // SeekLavaGoal sits ahead of SpewFlamesGoal, which claims the MOVE and LOOK flags while it
        // runs.
        this.f_21345_.m_25352_(3, new SeekLavaGoal(this));
        this.f_21345_.m_25352_(4, new SpewFlamesGoal(this));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SPEWING, false);
        this.f_19804_.m_135372_(ALARMED, false);
        // A fresh entity starts at the rest values, so m_6673_ does not report invulnerability
        // before the goal first ticks.
        this.f_19804_.m_135372_(ATTACK_STEP, 10);
        this.f_19804_.m_135372_(ATTACK_SIGNAL, 0.0F);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    /**
     * For example, a step of 10 with a signal of 0.05 still returns true while there is a target.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        // This returns true while it has a target and the synced step is below 10 or the signal is
        // above 0, whatever the source. Without a target the goal that resets them does not run.
        return this.m_5448_() != null && (this.getAttackStep() < 10 || this.getAttackSignal() > 0.0F)
                || super.m_6673_(source);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only when the level's f_46443_ flag is false.
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (this.m_20077_() || this.m_20069_()) {
            // Rise while submerged, hold still once the block above is empty
            double up = this.m_9236_().m_46859_(BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_())) ? 0.0D : 0.1D;
            this.m_20334_(this.m_20184_().f_82479_, up, this.m_20184_().f_82481_);
            // The 4 damage every 15 ticks is applied on top of the upward push, not in place of
            // it.
            if (this.m_20069_() && this.f_19797_ % 15 == 0) {
                this.m_6469_(this.m_269291_().m_269063_(), 4.0F);
            }
        } else if (this.f_19797_ % 25 == 0) {
            // Out of liquid it takes damage and flops about
            this.m_6469_(this.m_269291_().m_269063_(), 1.0F);
            this.m_6135_();
            this.m_21564_(1.0F);
        }
    }

    // -- data accessors -----------------------------------------------------

    public boolean isSpewing() { return this.f_19804_.m_135370_(SPEWING); }
    public void setSpewing(boolean spewing) { this.f_19804_.m_135381_(SPEWING, spewing); }
    public boolean isAlarmed() { return this.f_19804_.m_135370_(ALARMED); }
    public void setAlarmed(boolean alarmed) { this.f_19804_.m_135381_(ALARMED, alarmed); }
    public int getAttackStep() { return this.f_19804_.m_135370_(ATTACK_STEP); }
    /**
     * SpewFlamesGoal overwrites step and signal from its own fields at the end of every m_8037_
     * and in m_8041_. A value set through these setters lasts only until the goal next ticks or
     * stops.
     */
    public void setAttackStep(int step) { this.f_19804_.m_135381_(ATTACK_STEP, step); }
    public float getAttackSignal() { return this.f_19804_.m_135370_(ATTACK_SIGNAL); }
    public void setAttackSignal(float signal) { this.f_19804_.m_135381_(ATTACK_SIGNAL, signal); }

    // -- sounds -------------------------------------------------------------

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.FLAME_SPEWER_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12440_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12439_;
    }

    // -- persistence --------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AttackStep", this.getAttackStep());
        tag.m_128350_("AttackSignal", this.getAttackSignal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read back as 0. A missing step therefore loads as 0, which is below 10, so
        // m_6673_ reads it as mid-attack once there is a target, until the goal writes its own.
        this.setAttackStep(tag.m_128451_("AttackStep"));
        // A missing signal key loads as 0, the rest value.
        this.setAttackSignal(tag.m_128457_("AttackSignal"));
    }

    // -- spawning -----------------------------------------------------------

    public static boolean checkSpawnRules(EntityType<FlameSpewer> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only the fluid at pos is checked against FluidTags.f_13132_; the type, spawn reason and
        // random arguments are ignored.
        return level.m_6425_(pos).m_205070_(FluidTags.f_13132_);
    }

    // -- AI goals -----------------------------------------------------------

    /** Attempts to find and swim to nearby lava. */
    private static class SeekLavaGoal extends MoveToBlockGoal {
        private final FlameSpewer spewer;
        /**
         * A single mutable position is reused for every neighbour lookup. Each check overwrites
         * it, so it holds a meaningful value only inside one m_6465_ call.
         */
        private final BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();

        SeekLavaGoal(FlameSpewer spewer) {
            super(spewer, 0.7D, 25);
            this.spewer = spewer;
        }

        @Override
        public boolean m_8036_() {
            return !this.spewer.m_20077_() && super.m_8036_();
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Looks at the centre of the top face of the chosen block, offset by 0.5, 1.0 and 0.5
            // from its corner.
            this.spewer.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5D, this.f_25602_.m_123342_() + 1.0D, this.f_25602_.m_123343_() + 0.5D, 10.0F, this.spewer.m_8132_());
            if (this.m_25625_()) {
                this.f_25600_ = 10;
            }
        }

        @Override
        protected boolean m_6465_(LevelReader level, BlockPos pos) {
            // A block qualifies only if it is Blocks.f_49991_, the space above it is empty and all
            // four horizontal neighbours are the same block. The edge block of a pool therefore
            // fails. Because the checks short-circuit in this order, cheaper rejections skip the
            // remaining lookups.
            return level.m_8055_(pos).m_60713_(Blocks.f_49991_)
                    && level.m_46859_(this.neighbor.m_122159_(pos, Direction.UP))
                    && isLava(level, pos, Direction.EAST)
                    && isLava(level, pos, Direction.WEST)
                    && isLava(level, pos, Direction.NORTH)
                    && isLava(level, pos, Direction.SOUTH);
        }

        private boolean isLava(LevelReader level, BlockPos pos, Direction direction) {
            return level.m_8055_(this.neighbor.m_122159_(pos, direction)).m_60713_(Blocks.f_49991_);
        }
    }

    /**
     * Melees if close on land, otherwise volleys flame spit from lava, stepping through a
     * short attack animation.
     */
    private static class SpewFlamesGoal extends Goal {
        /**
         * attackStep is 10 at rest and counts 1 to 10 through a volley. attackTime is a per-tick
         * countdown. attackSignal is clamped to the range 0 to 0.4. While spitting is true, the
         * step is not derived again, and shots fire only if sawTarget is true.
         */
        private final FlameSpewer spewer;
        private int attackStep;
        private int attackTime;
        private float attackSignal;
        private boolean spitting;
        private boolean sawTarget;

        SpewFlamesGoal(FlameSpewer spewer) {
            this.spewer = spewer;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.spewer.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            return this.m_8036_();
        }

        @Override
        public void m_8056_() {
            // Only the goal's own fields are reset here. The synced values catch up at the end of
            // the first m_8037_.
            this.attackStep = 10;
            this.attackSignal = 0.0F;
            this.attackTime = 100;
            this.spitting = false;
            this.sawTarget = false;
        }

        @Override
        public void m_8041_() {
            // Unlike m_8056_, this also pushes the rest values to the synced data, so m_6673_
            // stops reporting invulnerability once the goal ends. sawTarget is left as it is until
            // the next m_8056_.
            this.attackStep = 10;
            this.attackSignal = 0.0F;
            this.attackTime = 100;
            this.spitting = false;
            this.spewer.setSpewing(false);
            this.spewer.setAlarmed(false);
            this.spewer.setAttackStep(this.attackStep);
            this.spewer.setAttackSignal(this.attackSignal);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.spewer.m_5448_();
            if (target == null) {
                return;
            }
            // The countdown drops every tick whatever branch runs below, starting from 100.
            this.attackTime--;

            boolean canSee = this.spewer.m_21574_().m_148306_(target);
            boolean inLava = this.spewer.m_20077_();

            if (!this.spitting && inLava && canSee) {
                // At 50 or below, the spewing flag is cleared on every tick, so the block below
                // always runs and sets sawTarget true again straight away.
                if (this.attackTime <= 50) {
                    this.spewer.setSpewing(false);
                    this.sawTarget = false;
                }
                // Above 50 the formula gives more than 10. For example, the initial 100 gives a
                // step of 20.
                if (!this.spewer.isSpewing()) {
                    this.sawTarget = true;
                    // Integer division maps the countdown onto the step: 50 gives 10, 25 gives 5,
                    // 4 gives 0. At attackTime 0 or below the step is 0, so tickVolley raises it to
                    // 1 and winds up.
                    this.attackStep = Math.max(0, this.attackTime) * 2 / 10;
                    if (this.attackTime <= 3) {
                        this.attackSignal += 0.05F;
                    }
                }
            }

            double distSq = this.spewer.m_20280_(target);
            double range = this.spewer.m_21133_(Attributes.f_22277_);
            // Parenthesised as (range/2 * range)/2, which equals (range/2)^2. For a range of 48
            // this gives 24*48/2 = 576, which is 24 blocks squared.
            double halfSq = range / 2.0D * range / 2.0D;

            // A squared distance below 5 is about 2.24 blocks. Here attackTime becomes a 20-tick
            // gap between melee hits.
            if (distSq < 5.0D && !inLava) {
                // Close and land-bound: stand and melee
                this.spewer.setAlarmed(true);
                if (this.attackTime <= 0) {
                    this.attackTime = 20;
                    this.spewer.m_7327_(target);
                }
            } else if (distSq < halfSq && inLava) {
                // In range and in lava: unleash the flame spit
                this.spewer.setAlarmed(false);
                this.tickVolley(target, distSq);
            } else if (inLava && canSee) {
                // Out of range but visible from lava: drift toward the target
                this.spewer.m_20334_(
                        (target.m_20185_() - this.spewer.m_20185_()) * 0.01D,
                        this.spewer.m_20184_().f_82480_,
                        (target.m_20189_() - this.spewer.m_20189_()) * 0.01D);
                this.spewer.setAlarmed(false);
                this.spewer.setSpewing(false);
                // Back at rest while out of range, so it is not left untouchable.
                this.attackStep = 10;
                this.attackSignal = 0.0F;
            } else {
                // Neither close on land nor in lava with the target in view: the flags are
                // cleared, but step and signal keep their current values.
                this.spewer.m_21573_().m_26573_();
                this.spewer.setAlarmed(false);
                this.spewer.setSpewing(false);
            }

            this.spewer.m_21563_().m_24960_(target, 10.0F, 10.0F);

            // This also lifts the negative values left by the 0.05 subtraction in tickVolley back
            // to 0.
            this.attackSignal = Mth.m_14036_(this.attackSignal, 0.0F, 0.4F);
            this.spewer.setAttackSignal(this.attackSignal);
            this.spewer.setAttackStep(this.attackStep);
        }

        private void tickVolley(LivingEntity target, double distSq) {
            if (this.attackTime > 0) {
                return;
            }

            // Trace from a derived step of 0: step 1 winds up for 30 ticks, steps 2 to 10 each
            // wait 3 ticks and fire, and step 11 resets to step 10 with a countdown of 100. That
            // gives up to nine spits per volley, provided each tick stays in lava and in range.
            ++this.attackStep;
            this.attackSignal -= 0.05F;
            if (this.attackStep == 1) {
                // First hit of a volley is "winding up"
                this.attackTime = 30;
                this.spewer.setSpewing(true);
                this.spitting = true;
            } else if (this.attackStep <= 10) {
                // Each subsequent one fires almost instantly
                this.attackTime = 3;
                this.spewer.setSpewing(true);
                this.spitting = true;
            } else {
                this.attackTime = 100;
                this.attackStep = 10;
                this.spitting = false;
            }

            // Spits fire only on firing ticks after the wind-up, not on the reset past 10, and only
            // if the target was seen while the step was being derived.
            if (this.spitting && this.attackStep > 1 && this.sawTarget) {
                double dx = target.m_20185_() - this.spewer.m_20185_();
                // The vertical aim runs from the spewer's mid-height to a point 0.25 above the
                // target's mid-height, using half of each entity's m_20206_.
                double dy = target.m_20191_().f_82289_ + target.m_20206_() / 2.0F + 0.25D - (this.spewer.m_20186_() + this.spewer.m_20206_() / 2.0F);
                double dz = target.m_20189_() - this.spewer.m_20189_();
                // The input grows with distance: at 20 blocks, sqrt(distSq)*0.1 is 2.0. The result
                // scales the random offsets below by 0.02 each.
                float spread = Mth.m_14116_((float) Math.sqrt(distSq) * 0.1F);

                this.spewer.m_9236_().m_5898_(null, 1018, this.spewer.m_20183_(), 0);

                FlameSpit spit = new FlameSpit(this.spewer.m_9236_(), this.spewer,
                        dx + this.spewer.m_217043_().m_188583_() * 0.02D * spread,
                        dy - this.spewer.m_217043_().m_188583_() * 0.02D * spread,
                        dz + this.spewer.m_217043_().m_188583_() * 0.02D * spread);
                // Keeps the spit's x and z but moves it to 0.5 below the spewer's mid-height.
                spit.m_6034_(spit.m_20185_(), this.spewer.m_20186_() + this.spewer.m_20206_() / 2.0F - 0.5D, spit.m_20189_());
                this.spewer.m_9236_().m_7967_(spit);
            }
        }
    }
}

/*
 * Creeper variant that counts how long it has been swelling and, once that count passes 15 while
 * it is on the ground with clear lines to its target, throws itself toward the target. The synced
 * LAUNCHED flag links the steps: launchAt sets it, m_142535_ reads it to call explodeOnImpact,
 * which clears it, and m_7355_ skips its parent while it is set. The flag is also written to and
 * read back from saved data under the "Launched" key, so a launch in progress survives a reload.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Fast-moving creeper that rockets toward its target and explodes when it lands. */
public class RocketCreeper extends PrimitiveCreeper {

    /**
     * Synced boolean shared by the launch and explosion steps. It is registered with a default of
     * false in m_8097_, which must run before isLaunched or setLaunched are used.
     */
    private static final EntityDataAccessor<Boolean> LAUNCHED =
            SynchedEntityData.m_135353_(RocketCreeper.class, EntityDataSerializers.f_135035_);

    /**
     * Base radius for the explosion; explodeOnImpact doubles it to 6.0 when m_7090_ is true.
     */
    private static final float EXPLOSION_RADIUS = 3.0f;

    /**
     * Number of consecutive m_8119_ calls in which m_32310_ was positive. Any call where it is not
     * resets the count to 0, and the count is not saved, so it starts again from 0 after a reload.
     */
    private int swellTicks;

    public RocketCreeper(EntityType<? extends RocketCreeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Creeper.m_32318_()
                .m_22268_(Attributes.f_22279_, 0.35);
    }

    /**
     * Goals with lower numbers are considered first; the two avoidance goals share priority 3 and
     * the two look goals share 6. addTamedGoals runs last, so its goals are added after the ones
     * here.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SwellGoal(this));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Ocelot.class, 6.0F, 1.0D, 1.2D));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Cat.class, 6.0F, 1.0D, 1.2D));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));

        this.addTamedGoals();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(LAUNCHED, false);
    }

    public boolean isLaunched() {
        return this.f_19804_.m_135370_(LAUNCHED);
    }

    public void setLaunched(boolean launched) {
        this.f_19804_.m_135381_(LAUNCHED, launched);
    }

    /**
     * The swell counter is updated and the launch check runs before super.m_8119_, so any new
     * motion is already set when the parent runs.
     */
    @Override
    public void m_8119_() {
        LivingEntity target = this.m_5448_();
        // stop swelling once the target is more than 5 blocks away
        if (target != null && this.m_20280_(target) > 25.0) {
            this.m_32283_(-1);
        }
        this.swellTicks = this.m_32310_() > 0 ? this.swellTicks + 1 : 0;

        // Launches only on the 16th or later consecutive swelling call: swellTicks 16 passes and
        // 15 does not. Nothing here resets swellTicks on launch, so every later call that still
        // meets all five conditions launches again.
        if (this.swellTicks > 15 && this.m_6084_() && target != null && this.m_20096_() && hasHeadroom(target)) {
            this.launchAt(target);
        }
        super.m_8119_();
    }

    /**
     * Particles are spawned only when the level's f_46443_ flag is set, but the sound, motion and
     * flag are set on every call. Motion is a sixth of the gap on the x and z axes plus a fixed
     * 1.2 upward: a target 12 blocks away on x and 3 on z gives (2.0, 1.2, 0.5).
     */
    private void launchAt(LivingEntity target) {
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                    this.m_20185_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                    this.m_20186_() - (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) - 1.0D,
                    this.m_20189_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                    0.0D, 0.0D, 0.0D);
        }
        this.m_5496_(SoundEvents.f_11932_, 1.0F, 0.5F);
        this.m_20334_((target.m_20185_() - this.m_20185_()) / 6.0D, 1.2D, (target.m_20189_() - this.m_20189_()) / 6.0D);
        this.f_19812_ = true;
        this.setLaunched(true);
    }

    /**
     * Returns true at once when the rocketCreeperAlwaysJumps config option is on. Otherwise it
     * traces five lines to the target's point, starting 1 to 5 blocks above this creeper's
     * m_20188_ height, against block colliders with fluids ignored. A hit on any line returns
     * false, so all five must be clear.
     */
    private boolean hasHeadroom(LivingEntity target) {
        if (PrimitiveMobsConfig.CONFIG.rocketCreeperAlwaysJumps.get()) return true;
        Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());
        for (int i = 1; i <= 5; i++) {
            Vec3 start = new Vec3(this.m_20185_(), this.m_20188_() + i, this.m_20189_());
            HitResult hit = this.m_9236_().m_45547_(
                    new ClipContext(start, targetPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (hit.m_6662_() != HitResult.Type.MISS) return false;
        }
        return true;
    }

    /**
     * Always returns false, whether or not the creeper is launched. Where explodeOnImpact gets
     * past its f_46443_ check, the flag is cleared, so only the first call after a launch
     * explodes.
     */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        if (this.isLaunched()) {
            this.explodeOnImpact();
        }
        return false; // never takes fall damage
    }

    /**
     * The flag is cleared before the damage and the explosion, so a second m_142535_ call cannot
     * explode again. A tamed creeper takes 1.0 damage from its m_269264_ source, while a wild one
     * sets f_20890_ and calls m_146870_. The explosion uses MOB interaction only when the f_46132_
     * game rule is on, and NONE otherwise.
     */
    private void explodeOnImpact() {
        if (this.m_9236_().f_46443_) return;
        boolean griefing = this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_);
        float radius = this.m_7090_() ? EXPLOSION_RADIUS * 2.0F : EXPLOSION_RADIUS;
        this.setLaunched(false);
        if (this.isTamed()) {
            this.m_6469_(this.m_269291_().m_269264_(), 1.0F);
        } else {
            this.f_20890_ = true;
            this.m_146870_();
        }
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), radius,
                griefing ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // no footstep noises mid-rocket
        if (!this.isLaunched()) {
            super.m_7355_(pos, blockIn);
        }
    }

    /**
     * The parent writes its data first, then the flag goes under the same "Launched" key that
     * m_7378_ reads back.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("Launched", this.isLaunched());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setLaunched(compound.m_128471_("Launched"));
    }

    /**
     * Adds no rules of its own and returns Monster.m_219013_ for the same arguments.
     */
    public static boolean checkSpawnRules(EntityType<RocketCreeper> type,
                                          ServerLevelAccessor level,
                                          MobSpawnType reason, BlockPos pos,
                                          RandomSource random) {
        return Monster.m_219013_(type, level, reason, pos, random);
    }
}

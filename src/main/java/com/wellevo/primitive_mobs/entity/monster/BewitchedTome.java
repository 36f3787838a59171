/*
 * A hostile floating mob that updates a decaying bob counter each time m_8107_ runs and spawns
 * drifting particles when the level's f_46443_ flag is set. The renderer-facing getters blend the
 * old and new values by a partial-tick factor. On death it drops one of two things at random: a
 * stack of Items.f_42517_, or an enchanted book built from a random registry enchantment. It
 * climbs while f_19862_ is set, never jumps, has no step or ambient sound, and its spawn check
 * adds a height limit in front of the standard monster rule.
 */
package com.wellevo.primitive_mobs.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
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
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Bewitched Tome mob.
 * A floating enchanted book that drops enchanted books on death.
 * Can only spawn below height 40.
 */
public class BewitchedTome extends Monster {
    
    /**
     * bob grows by bobSpeed on every m_8107_ call, and bobOld keeps the value from before that
     * call so getBob can interpolate between the two.
     */
    private float bob;
    private float bobOld;
    /**
     * bobSpeed starts at 1.0 and is multiplied by 0.9 on each call, with a floor of 0.2. For
     * example 1.0, 0.9, 0.81 and so on: 0.9^15 is about 0.206, so from the 16th call on it stays
     * clamped at 0.2.
     */
    private float bobSpeed = 1.0f;
    private float bobSpeedOld;
    
    public BewitchedTome(EntityType<? extends BewitchedTome> type, Level level) {
        super(type, level);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22277_, 40.0D)
            .m_22268_(Attributes.f_22279_, 0.23D)
            .m_22268_(Attributes.f_22281_, 2.0D);
    }
    
    @Override
    protected void m_8099_() {
        // Lower priority numbers win when goals compete, so floating and melee (run at 1.4 times
        // speed) come before wandering and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.4D, false));
        this.f_21345_.m_25352_(3, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Target selection first answers whoever hurt the mob, and only then looks for the nearest
        // Player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
    
    @Override
    public void m_8107_() {
        // The old values must be captured before the update, so that the interpolated getters span
        // exactly one step.
        this.bobOld = this.bob;
        this.bobSpeedOld = this.bobSpeed;
        this.bobSpeed = Math.max(0.2f, this.bobSpeed * 0.9f);
        this.bob += this.bobSpeed;
        
        if (this.m_9236_().f_46443_) {
            // Each offset is the difference of two random floats, so it lies between -1 and 1 and
            // clusters near 0; the particle sits around a point one block above the feet.
            this.m_9236_().m_7106_(ParticleTypes.f_123809_,
                this.m_20185_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                this.m_20186_() + 1 + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                this.m_20189_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                0, 0, 0);
        }
        
        // The mob's own state is updated before the superclass logic runs.
        super.m_8107_();
    }
    
    public float getBob(float partialTicks) {
        // Linear blend between the previous and current value: with bobOld 3.0, bob 3.9 and
        // partialTicks 0.5 the result is 3.45.
        return this.bobOld + (this.bob - this.bobOld) * partialTicks;
    }
    
    public float getBobSpeed(float partialTicks) {
        return this.bobSpeedOld + (this.bobSpeed - this.bobSpeedOld) * partialTicks;
    }
    
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        // A single random check chooses between the plain item and the enchanted book, so exactly
        // one stack drops per call.
        if (this.f_19796_.m_188499_()) {
            this.m_5552_(new ItemStack(Items.f_42517_), 1.0F);
        } else {
            // If the registry returns no random holder, ifPresent skips the body and nothing drops
            // in this branch.
            BuiltInRegistries.f_256876_.m_213642_(this.f_19796_).ifPresent(holder -> {
                Enchantment enchantment = holder.m_203334_();
                // The level is 1 plus a random draw bounded by enchantment.m_6586_().
                int level = 1 + this.f_19796_.m_188503_(enchantment.m_6586_());
                ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, level));
                this.m_5552_(book, 1.0F);
            });
        }
    }
    
    // Climbs walls while pressed against them
    @Override
    public boolean m_6147_() {
        return this.f_19862_;
    }
    
    // Never jumps
    @Override
    protected void m_6135_() {}
    
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Returns false for every distance, multiplier and source.
        return false;
    }
    
    // No step sound
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {}
    
    @Override
    protected float m_6121_() {
        // A fixed 0.4 instead of the inherited value.
        return 0.4F;
    }
    
    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // A null sound means this event plays nothing.
        return null;
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12641_;
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12639_;
    }
    
    public static boolean checkSpawnRules(EntityType<BewitchedTome> type, ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The height test is strict: y 39 passes and y 40 fails. Because of short-circuiting,
        // Monster.m_219013_ is consulted only when the height test passes.
        return pos.m_123342_() < 40 && Monster.m_219013_(type, world, reason, pos, random);
    }
}

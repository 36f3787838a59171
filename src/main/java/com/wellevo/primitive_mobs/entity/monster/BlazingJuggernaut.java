/*
 * A hostile fire-themed mob whose movement combines damped falling with a lift toward higher
 * targets. In m_8024_ it hurts itself when m_20071_ is true, rerolls a height margin every 100
 * calls, and pushes itself upward whenever its target is higher than that margin. In m_8107_ it
 * slows downward velocity and, while f_46443_ is set, plays random sounds and spawns particles.
 * The nested ChargeAttackGoal drives combat by squared distance to the target: hits at close
 * range, velocity bursts at mid range, and direct steering when farther away. Its path costs make
 * water unusable and lava costly.
 */
package com.wellevo.primitive_mobs.entity.monster;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

/**
 * The Blazing Juggernaut mob.
 * A big blaze.
 * Has a special charging attack.
 */
public class BlazingJuggernaut extends Monster {
    
    /**
     * heightOffset is the margin the target's m_20188_ must exceed over the mob's own before the
     * mob lifts. It is rerolled as 0.5 plus three times a Gaussian draw, so it can also be
     * negative.
     */
    private float heightOffset = 0.5F;
    /**
     * Starts at 0, so the first m_8024_ call rerolls heightOffset immediately; after that it
     * counts down from 100.
     */
    private int heightOffsetUpdateTime;
    
    public BlazingJuggernaut(EntityType<? extends BlazingJuggernaut> type, Level level) {
        super(type, level);
        // A negative path cost rules water out of path finding; lava costs 8, and both fire types
        // cost nothing.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.LAVA, 8.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.f_21364_ = 10;
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22281_, 5.0D)
            .m_22268_(Attributes.f_22279_, 0.23D)
            .m_22268_(Attributes.f_22277_, 48.0D);
    }
    
    @Override
    protected void m_8099_() {
        // ChargeAttackGoal claims MOVE and LOOK, so while it runs, the lower-priority stroll and
        // look goals that need those flags are held back. The two look goals share priority 8.
        this.f_21345_.m_25352_(4, new ChargeAttackGoal(this));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    @Override
    public boolean m_5825_() {
        return true;
    }
    
    @Override
    protected Entity.MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }
    
    @Override
    public float m_6100_() {
        // A random value between -0.2 and 0.2.
        return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F;
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_11704_;
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11703_;
    }
    
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11701_;
    }
    
    @Override
    public float m_213856_() {
        return 1.0F;
    }
    
    @Override
    public void m_8107_() {
        // While off the ground and falling, only the vertical velocity is scaled by 0.6 on each
        // call: -0.5 becomes -0.3, then -0.18. Horizontal motion is untouched.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0D) {
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
        }
        
        if (this.m_9236_().f_46443_) {
            // On about one call in 24, and only when m_20067_ is false, a sound plays with volume
            // between 1 and 2 and pitch between 0.3 and 1.0.
            if (this.f_19796_.m_188503_(24) == 0 && !this.m_20067_()) {
                this.m_9236_().m_7785_(
                    this.m_20185_() + 0.5D, this.m_20186_() + 0.5D, this.m_20189_() + 0.5D,
                    SoundEvents.f_11702_, this.m_5720_(),
                    1.0F + this.f_19796_.m_188501_(), this.f_19796_.m_188501_() * 0.7F + 0.3F, false);
            }
            
            // Two particles per call, spread across the box: the x and z offsets span half the
            // width on each side, and y spans from the feet up to the full height.
            for (int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123755_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_(),
                    this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(),
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_(),
                    0.0D, 0.0D, 0.0D);
            }
        }
        
        super.m_8107_();
    }
    
    @Override
    protected void m_8024_() {
        // One point of damage from the m_269063_ source on every call while m_20071_ holds.
        if (this.m_20071_()) {
            this.m_6469_(this.m_269291_().m_269063_(), 1.0F);
        }
        
        if (--this.heightOffsetUpdateTime <= 0) {
            this.heightOffsetUpdateTime = 100;
            // For example, a Gaussian draw of 1.0 gives a margin of 3.5, while -0.5 gives -1.0,
            // which makes the mob rise even toward a target slightly below it.
            this.heightOffset = 0.5F + (float) this.f_19796_.m_188583_() * 3.0F;
        }
        
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_20188_() > this.m_20188_() + this.heightOffset) {
            Vec3 vec3 = this.m_20184_();
            // Adds (0.3 - vy) * 0.3, which pulls vertical speed toward 0.3: vy 0 gains 0.09, and
            // vy -0.2 gains 0.15 to become -0.05.
            this.m_20256_(vec3.m_82520_(0.0D, (0.30000001192092896D - vec3.f_82480_) * 0.30000001192092896D, 0.0D));
            this.f_19812_ = true;
        }
        
        super.m_8024_();
    }
    
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // The three overrides below return fixed false values.
        return false;
    }
    
    @Override
    public boolean m_6060_() {
        return false;
    }
    
    @Override
    public boolean m_21527_() {
        return false;
    }
    
    /**
     * Charge attack goal - launches toward target when in mid-range.
     */
    private static class ChargeAttackGoal extends Goal {
        private final BlazingJuggernaut juggernaut;
        /**
         * Counts m_8037_ calls since the last hit or burst. Both range branches share it, so time
         * spent in one range counts toward the threshold of the other (more than 10 for a hit,
         * more than 5 for a burst).
         */
        private int attackCooldown;
        
        ChargeAttackGoal(BlazingJuggernaut juggernaut) {
            this.juggernaut = juggernaut;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        
        @Override
        public boolean m_8036_() {
            LivingEntity target = this.juggernaut.m_5448_();
            // The goal runs only while there is a target and that target's m_6084_ is true.
            return target != null && target.m_6084_();
        }
        
        @Override
        public void m_8056_() {
            this.attackCooldown = 0;
        }
        
        @Override
        public void m_8037_() {
            LivingEntity target = this.juggernaut.m_5448_();
            if (target == null) return;
            
            // Squared distances avoid a square root: below 5 means within about 2.24 blocks, and
            // below 30 means within about 5.48 blocks.
            double distanceSq = this.juggernaut.m_20280_(target);
            this.attackCooldown++;
            
            if (distanceSq < 5.0D) {
                // Close melee range - attack
                if (this.attackCooldown > 10) {
                    // The counter is reset before the hit, so the next hit needs another 11 calls.
                    this.attackCooldown = 0;
                    this.juggernaut.m_7327_(target);
                }
                // Steering toward the target continues every call in this range, whether or not a
                // hit landed.
                this.juggernaut.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
                
                // An extra downward push of 0.1 for lower targets, since m_8107_ otherwise slows
                // the descent.
                if (target.m_20186_() < this.juggernaut.m_20186_()) {
                    this.juggernaut.m_20256_(juggernaut.m_20184_().m_82520_(0.0D, -0.1D, 0.0D));
                }
            } else if (distanceSq < 30.0D) {
                // Mid range - charge
                double dx = target.m_20185_() - this.juggernaut.m_20185_();
                // dy compares vertical centres: the bottom of the target's box plus half its
                // height, against the mob's y plus half its own height.
                double dy = target.m_20191_().f_82289_ + target.m_20206_() / 2.0F - (this.juggernaut.m_20186_() + this.juggernaut.m_20206_() / 2.0F);
                double dz = target.m_20189_() - this.juggernaut.m_20189_();
                
                if (this.attackCooldown > 5) {
                    // Apply charge burst
                    Vec3 vec3 = this.juggernaut.m_20184_();
                    // Each component moves 80% of the way from its current value toward sign times
                    // 0.5 (0.7 vertically). Only the sign is used, so the burst does not depend on
                    // distance. For example, vx 0 toward positive dx becomes 0.4, and vy 0.1
                    // toward negative dy becomes 0.1 + (-0.7 - 0.1) * 0.8 = -0.54. A zero delta
                    // damps that component toward 0.
                    this.juggernaut.m_20334_(
                        vec3.f_82479_ + (Math.signum(dx) * 0.5D - vec3.f_82479_) * 0.8D,
                        vec3.f_82480_ + (Math.signum(dy) * 0.7D - vec3.f_82480_) * 0.8D,
                        vec3.f_82481_ + (Math.signum(dz) * 0.5D - vec3.f_82481_) * 0.8D
                    );
                    this.juggernaut.f_20902_ = 1.5F;
                    this.attackCooldown = 0;
                }
                this.juggernaut.m_21563_().m_24960_(target, 10.0F, 10.0F);
            } else {
                // Far away - just move towards
                this.juggernaut.m_21573_().m_26573_();
                // Beyond mid range there is no hit or burst; the mob only steers straight at the
                // target's position.
                this.juggernaut.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
            }
        }
    }
}

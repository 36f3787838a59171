/*
 * Defines a creeper variant that throws TNT at its target instead of swelling. m_8099_ fills both
 * goal lists, and the nested ThrowTntGoal does the ranged attack: while the target is alive, in
 * sight and between 2 and 12 blocks away, it counts down a 60-tick cooldown and spawns a
 * PrimitiveTnt aimed at the target. m_8119_ calls m_32283_(-1) before the superclass tick, so
 * every tick starts from that value. m_5825_ returns true unconditionally.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.entity.ai.BackOffFromTargetGoal;
import com.wellevo.primitive_mobs.entity.projectile.PrimitiveTnt;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A fire-immune {@link PrimitiveCreeper} that flees from ocelots and cats and throws
 * a primitive TNT projectile at its target instead of swelling.
 */
public class FestiveCreeper extends PrimitiveCreeper {
    public FestiveCreeper(EntityType<? extends FestiveCreeper> type, Level level) {
        super(type, level);
    }

    /**
     * Builds on Creeper.m_32318_ and overrides only Attributes.f_22279_ with 0.35, so every other
     * attribute keeps the Creeper value.
     */
    public static AttributeSupplier.Builder m_32318_() {
        return Creeper.m_32318_()
                .m_22268_(Attributes.f_22279_, 0.35D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // ThrowTntGoal is registered ahead of BackOffFromTargetGoal (3) and the melee goal (5), so
        // the throw is considered before either of those.
        this.f_21345_.m_25352_(2, new ThrowTntGoal(this));
        this.f_21345_.m_25352_(3, new BackOffFromTargetGoal(this, 7.5D, 1.0D));
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Ocelot.class, 6.0F, 1.0D, 1.2D));
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Cat.class, 6.0F, 1.0D, 1.2D));
        // Melee covers the point-blank case, because ThrowTntGoal rejects targets within a squared
        // distance of 4.
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));

        // Runs after both goal lists are filled, so anything it adds comes after the goals above.
        this.addTamedGoals();
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8119_() {
        this.m_32283_(-1); // never swells; it throws projectiles instead
        super.m_8119_();
    }

    /** Throws a {@link PrimitiveTnt} at the current target on a cooldown. */
    private static class ThrowTntGoal extends Goal {
        private static final int COOLDOWN = 60; // ticks between throws
        private final FestiveCreeper creeper;
        /**
         * Starts at 0, and m_8041_ sets it back to 0. The first m_8037_ after the goal starts
         * therefore decrements it to -1 and throws at once.
         */
        private int attackCooldown;

        ThrowTntGoal(FestiveCreeper creeper) {
            this.creeper = creeper;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = creeper.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            // Both bounds are squared distances: 4 is 2 blocks and 144 is 12 blocks. A target 10
            // blocks away gives 100 and passes, while one 1.5 blocks away gives 2.25 and fails.
            double distSq = creeper.m_20280_(target);
            return distSq > 4.0D /* don't throw point-blank; melee handles that */
                    && distSq < 144.0D /* within ~12 blocks */
                    && creeper.m_21574_().m_148306_(target);
        }

        @Override
        public boolean m_8045_() {
            // Reuses the start test, so the goal stops as soon as the target dies, leaves the 2 to
            // 12 block band or drops out of sight. Stopping then resets the cooldown.
            return m_8036_();
        }

        @Override
        public void m_8041_() {
            this.attackCooldown = 0;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = creeper.m_5448_();
            if (target == null) {
                return;
            }
            // Pre-decrement timing works like this: after a throw sets 60, the next 59 ticks bring
            // it down to 59 through 1 and return early. The 60th tick reaches 0 and throws again.
            if (--attackCooldown > 0) {
                return;
            }
            attackCooldown = COOLDOWN;
            // When the level's f_46443_ flag is set, no TNT is spawned, but the cooldown has
            // already been reset and the sound below still plays.
            if (!creeper.m_9236_().f_46443_) {
                // The force doubles from 1.5 to 3.0 when m_7090_ is true. It is passed to
                // PrimitiveTnt together with 30.
                float force = creeper.m_7090_() ? 3.0F : 1.5F;
                PrimitiveTnt tnt = new PrimitiveTnt(creeper.m_9236_(), creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(),
                        creeper, force, 30);
                // These are offsets from the TNT's spawn point, which is the creeper's own
                // position, to the target. A target 9 blocks away along x at the same height gives
                // a velocity of (0.5, 0.5, 0).
                double dx = target.m_20185_() - tnt.m_20185_();
                double dy = target.m_20186_() - tnt.m_20186_();
                double dz = target.m_20189_() - tnt.m_20189_();
                tnt.m_20334_(dx / 18.0D, dy / 18.0D + 0.5D, dz / 18.0D); // lob upwards a little
                creeper.m_9236_().m_7967_(tnt);
            }
            creeper.m_5496_(SoundEvents.f_12512_, creeper.m_6121_(), creeper.m_6100_());
        }
    }
}

/*
 * Fireball that acts only on the logical server, where m_9236_().f_46443_ is false. There it
 * removes itself after its f_19797_ counter passes MAX_LIFETIME. An entity hit deals 5 damage and
 * then applies m_20254_(5) or m_19970_. A block hit may place fire beside the struck face. m_6532_
 * removes it after any hit.
 */
package com.wellevo.primitive_mobs.entity.projectile;

import com.wellevo.primitive_mobs.core.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A short-lived fireball that sets a hit target alight and places fire next to
 * a struck block. It is discarded after {@link #MAX_LIFETIME} ticks.
 */
public class FlameSpit extends Fireball {

    private static final int MAX_LIFETIME = 30;

    public FlameSpit(EntityType<? extends FlameSpit> type, Level level) {
        super(type, level);
    }

    public FlameSpit(Level level, LivingEntity owner, double dx, double dy, double dz) {
        super(ModEntities.FLAME_SPIT.get(), owner, dx, dy, dz, level);
    }

    @Override
    protected ParticleOptions m_5967_() {
        return ParticleTypes.f_123744_;
    }

    @Override
    protected boolean m_5931_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The test is a strict greater-than, so a counter of 30 keeps the spit and the first
        // removal comes at 31.
        if (!m_9236_().f_46443_ && f_19797_ > MAX_LIFETIME) {
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (m_9236_().f_46443_) {
            return;
        }

        Entity target = hit.m_82443_();
        Entity owner = m_19749_();

        // The follow-up below runs only when m_6469_ on the target returns true, and the source is
        // built from this spit and an owner that may be null.
        boolean hurt = target.m_6469_(m_269291_().m_269453_(this, owner), 5.0f);
        if (hurt) {
            if (target.m_6084_()) {
                target.m_20254_(5);
            } else if (owner instanceof LivingEntity living) {
                m_19970_(living, target);
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        if (m_9236_().f_46443_) {
            return;
        }

        Entity owner = m_19749_();
        // Fire is skipped only for a Mob owner while game rule f_46132_ is off. A null or non-Mob
        // owner always passes.
        if (owner == null || !(owner instanceof Mob) || m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
            // The target is the neighbouring cell on the struck face, not the hit block, and it
            // changes only when m_46859_ accepts it.
            BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
            if (m_9236_().m_46859_(pos)) {
                m_9236_().m_46597_(pos, BaseFireBlock.m_49245_(m_9236_(), pos));
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) {
            m_146870_();
        }
    }

    /** Cannot be picked or targeted. */
    @Override
    public boolean m_6087_() {
        return false;
    }

    /** Cannot be hurt. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This covers the spit itself. The m_6469_ call in m_5790_ is made on the target.
        return false;
    }
}

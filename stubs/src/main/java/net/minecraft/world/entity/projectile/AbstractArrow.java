// Stands in for the host's net.minecraft.world.entity.projectile.AbstractArrow (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    protected boolean f_36703_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_5602_(shooter);
    }

    /** Flies and falls until it hits something; stuck in a block it stays put. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // A stuck arrow stays here forever and is never picked up; Minecraft's arrow despawns
        // after 1200 ticks in the ground and can be collected by touch.
        if (this.f_36703_) {
            return;
        }
        HitResult hit = this.hitOnMove();
        if (hit.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hit);
        }
        if (this.m_213877_() || this.f_36703_) {
            return;
        }
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        // Drag stays 0.99 in water too, where Minecraft's arrow uses 0.6.
        this.m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - (this.m_20068_() ? 0.0 : 0.05), motion.f_82481_ * 0.99);
    }

    /** Damage grows with speed; a hit that does not hurt makes the arrow bounce back. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        Entity owner = this.m_19749_();
        // No critical bonus, fire, knockback or piercing is applied here, unlike Minecraft's
        // arrow.
        int damage = (int) Math.ceil(Math.max(0.0, this.m_20184_().m_82553_() * this.baseDamage));
        if (target.m_6469_(this.m_269291_().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) {
                this.m_7761_(living);
            }
            this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1));
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        this.m_20334_(0.0, 0.0, 0.0);
        this.f_36703_ = true;
    }

    protected void m_7761_(LivingEntity target) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", this.baseDamage);
        tag.m_128379_("inGround", this.f_36703_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) {
            this.baseDamage = tag.m_128459_("damage");
        }
        this.f_36703_ = tag.m_128471_("inGround");
    }
}

// Stands in for the host's net.minecraft.world.entity.projectile.Fireball (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Fireball extends Projectile implements ItemSupplier {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    public Fireball(EntityType<? extends Fireball> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter, pushed along the given direction by a steady 0.1 per tick. */
    public Fireball(EntityType<? extends Fireball> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        this(type, level);
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length != 0.0) {
            this.f_36813_ = dx / length * 0.1;
            this.f_36814_ = dy / length * 0.1;
            this.f_36815_ = dz / length * 0.1;
        }
        this.m_5602_(shooter);
    }

    protected ParticleOptions m_5967_() {
        return ParticleTypes.f_123762_;
    }

    protected boolean m_5931_() {
        return true;
    }

    /**
     * Being hit does not turn this fireball; in Minecraft a hurt fireball is sent along the
     * attacker's look and becomes the attacker's.
     */
    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public ItemStack m_7846_() {
        return new ItemStack(Items.f_42613_);
    }

    /** Flies on, speeding up by its push and slowed by the air, hits what is in the way, trailing particles. */
    @Override
    public void m_8119_() {
        Entity owner = this.m_19749_();
        if (!this.m_9236_().isClientSide && owner != null && owner.m_213877_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.m_5931_()) {
            this.m_20254_(1);
        }
        HitResult hit = this.hitOnMove();
        if (hit.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hit);
        }
        if (this.m_213877_()) {
            return;
        }
        Vec3 motion = this.m_20184_();
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        double inertia = this.m_20069_() ? 0.8 : 0.95;
        this.m_20334_((motion.f_82479_ + this.f_36813_) * inertia, (motion.f_82480_ + this.f_36814_) * inertia,
                (motion.f_82481_ + this.f_36815_) * inertia);
        this.m_9236_().m_7106_(this.m_5967_(), x, y + 0.5, z, 0.0, 0.0, 0.0);
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft saves the push as one list of three doubles under "power", so these three keys
        // do not match its saved fireballs.
        tag.m_128347_("PowerX", this.f_36813_);
        tag.m_128347_("PowerY", this.f_36814_);
        tag.m_128347_("PowerZ", this.f_36815_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36813_ = tag.m_128459_("PowerX");
        this.f_36814_ = tag.m_128459_("PowerY");
        this.f_36815_ = tag.m_128459_("PowerZ");
    }
}

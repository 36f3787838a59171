// Stands in for the host's net.minecraft.world.entity.ai.control.LookControl (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        double y = entity instanceof LivingEntity ? entity.m_20188_()
                : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0;
        this.m_24950_(entity.m_20185_(), y, entity.m_20189_(), yMax, xMax);
    }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        this.f_24941_ = x;
        this.f_24942_ = y;
        this.f_24943_ = z;
        this.f_24938_ = yMax;
        this.f_24939_ = xMax;
        this.f_186068_ = 2;
    }

    /** Turns the head towards the wanted point, at most the given degrees per tick. */
    public void m_8128_() {
        Mob mob = this.f_24937_;
        // Idle ticks do nothing here, while the game's class turns the head back toward the body
        // at 10 degrees a tick and also clamps the head to the body while the mob is navigating.
        if (this.f_186068_ > 0) {
            this.f_186068_--;
            double dx = this.f_24941_ - mob.m_20185_();
            double dy = this.f_24942_ - mob.m_20188_();
            double dz = this.f_24943_ - mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (horizontal > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
                mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, this.f_24938_);
                mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, this.f_24939_));
            }
        }
    }

    protected static float rotateTowards(float from, float to, float max) {
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, diff));
    }
}

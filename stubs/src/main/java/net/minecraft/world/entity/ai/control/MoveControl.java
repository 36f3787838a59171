// Stands in for the host's net.minecraft.world.entity.ai.control.MoveControl (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;
    /** True while this control has set the mob's movement, so it knows to take it back when done. */
    protected boolean moving;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    protected double speed() {
        return this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_);
    }

    /** Walks straight at the wanted position: the horizontal movement points there at the mob's speed. */
    public void m_8126_() {
        Mob mob = this.f_24974_;
        Vec3 motion = mob.m_20184_();
        boolean wanted = this.f_24981_ == Operation.MOVE_TO;
        this.f_24981_ = Operation.WAIT;
        double dx = this.f_24975_ - mob.m_20185_();
        double dy = this.f_24976_ - mob.m_20186_();
        double dz = this.f_24977_ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double speed = this.speed();
        if (!wanted || horizontal < 1.0E-4 || speed <= 0.0) {
            // Takes back the walk it set, unless something else has since thrown the mob upwards (a jump, a leap).
            if (this.moving && motion.f_82480_ <= 0.0) {
                mob.m_20334_(0.0, motion.f_82480_, 0.0);
            }
            this.moving = false;
            return;
        }
        mob.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        double step = Math.min(speed, horizontal);
        // Faster movement (a knock-back, a launch) is left alone rather than slowed to a walk.
        if (motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ <= speed * speed + 1.0E-7) {
            // This stub sets the velocity directly, unlike Minecraft, which turns the mob and sets
            // its forward speed for its own movement code to apply.
            mob.m_20334_(dx / horizontal * step, motion.f_82480_, dz / horizontal * step);
            this.moving = true;
        }
        // No path search: a ledge in the way or a target above at close range is jumped at.
        if (mob.m_20096_() && (mob.f_19862_ || dy > 1.0 && horizontal < Math.max(1.0, mob.m_20205_()))) {
            mob.m_21569_().m_24901_();
        }
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}

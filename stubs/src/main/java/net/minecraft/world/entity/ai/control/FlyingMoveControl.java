// Stands in for the host's net.minecraft.world.entity.ai.control.FlyingMoveControl (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored here, while the game caps the pitch change per tick by it.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    /** Flies straight at the wanted position, up and down included, at the flying speed. */
    @Override
    public void m_8126_() {
        Mob mob = this.f_24974_;
        boolean wanted = this.f_24981_ == Operation.MOVE_TO;
        this.f_24981_ = Operation.WAIT;
        double dx = this.f_24975_ - mob.m_20185_();
        double dy = this.f_24976_ - mob.m_20186_();
        double dz = this.f_24977_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double speed = this.f_24978_ * mob.m_21133_(mob.m_20096_() ? Attributes.f_22279_ : Attributes.f_22280_);
        if (wanted) {
            mob.m_20242_(true);
        }
        if (!wanted || distance < 1.0E-4 || speed <= 0.0) {
            if (this.moving) {
                mob.m_20334_(0.0, 0.0, 0.0);
            }
            this.moving = false;
            if (!wanted && !this.hoversInPlace) {
                mob.m_20242_(false);
            }
            return;
        }
        mob.m_20242_(true);
        if (dx * dx + dz * dz > 1.0E-6) {
            // The game turns at most 90 degrees a tick and steers by movement inputs, not by
            // setting the velocity.
            mob.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        }
        double step = Math.min(speed, distance);
        mob.m_20334_(dx / distance * step, dy / distance * step, dz / distance * step);
        this.moving = true;
    }
}

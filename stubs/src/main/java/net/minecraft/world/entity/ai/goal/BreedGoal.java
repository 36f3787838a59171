// Stands in for the host's net.minecraft.world.entity.ai.goal.BreedGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    protected Animal f_25115_;
    private final double speedModifier;
    private int loveTime;

    public BreedGoal(Animal animal, double speed) {
        this.f_25113_ = animal;
        this.speedModifier = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /** An animal in love looks for the nearest mate in love within 8 blocks. */
    @Override
    public boolean m_8036_() {
        if (!this.f_25113_.m_27593_()) {
            return false;
        }
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        // Only the box limits this search, so mates more than 13 blocks away near its corners can
        // count. Minecraft also applies an 8-block range check.
        for (Animal other : this.f_25113_.m_9236_().m_6443_(this.f_25113_.getClass(),
                this.f_25113_.m_20191_().m_82377_(8.0, 8.0, 8.0), other -> true)) {
            double distance = this.f_25113_.m_20280_(other);
            if (this.f_25113_.m_7848_(other) && distance < best) {
                best = distance;
                nearest = other;
            }
        }
        this.f_25115_ = nearest;
        return nearest != null;
    }

    @Override
    public boolean m_8045_() {
        return this.f_25115_.m_6084_() && this.f_25115_.m_27593_() && this.loveTime < 60;
    }

    @Override
    public void m_8041_() {
        this.f_25115_ = null;
        this.loveTime = 0;
    }

    /** Walks to the mate; after 60 ticks together (within 3 blocks) a child is born. */
    @Override
    public void m_8037_() {
        this.f_25113_.m_21563_().m_24960_(this.f_25115_, 10.0F, this.f_25113_.m_8132_());
        this.f_25113_.m_21573_().m_5624_(this.f_25115_, this.speedModifier);
        this.loveTime++;
        // Minecraft's delay here is 30, half of 60. This stub's is 60.
        if (this.loveTime >= this.m_183277_(60) && this.f_25113_.m_20280_(this.f_25115_) < 9.0
                && this.f_25113_.m_9236_() instanceof ServerLevel level) {
            this.f_25113_.m_27563_(level, this.f_25115_);
        }
    }
}

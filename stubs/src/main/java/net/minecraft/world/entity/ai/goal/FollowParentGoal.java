// Stands in for the host's net.minecraft.world.entity.ai.goal.FollowParentGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.List;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    private Animal parent;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speed) {
        this.animal = animal;
        this.speedModifier = speed;
    }

    /** A baby walks to the nearest adult of its own kind within 8 blocks when farther than 3 blocks from it. */
    @Override
    public boolean m_8036_() {
        if (!this.animal.m_6162_()) {
            return false;
        }
        List<? extends Animal> adults = this.animal.m_9236_().m_6443_(this.animal.getClass(),
                this.animal.m_20191_().m_82377_(8.0, 4.0, 8.0), other -> !other.m_6162_());
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal adult : adults) {
            double distance = this.animal.m_20280_(adult);
            if (distance <= best) {
                best = distance;
                nearest = adult;
            }
        }
        if (nearest == null || best < 9.0) {
            return false;
        }
        this.parent = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!this.animal.m_6162_() || !this.parent.m_6084_()) {
            return false;
        }
        double distance = this.animal.m_20280_(this.parent);
        return distance >= 9.0 && distance <= 256.0;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.parent = null;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            // This stub's delay is 10. Minecraft halves it to 5 for a goal that is not updated
            // every tick.
            this.timeToRecalcPath = this.m_183277_(10);
            this.animal.m_21573_().m_5624_(this.parent, this.speedModifier);
        }
    }
}

// Stands in for the host's net.minecraft.world.entity.ai.goal.SwellGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;

public class SwellGoal extends Goal {
    private final Creeper creeper;
    private LivingEntity target;

    public SwellGoal(Creeper creeper) {
        this.creeper = creeper;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.creeper.m_5448_();
        return this.creeper.m_32310_() > 0 || target != null && this.creeper.m_20280_(target) < 9.0;
    }

    @Override
    public void m_8056_() {
        this.creeper.m_21573_().m_26573_();
        this.target = this.creeper.m_5448_();
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Swells while the target is within 7 blocks and in sight, shrinks back otherwise. */
    @Override
    public void m_8037_() {
        if (this.target == null || this.creeper.m_20280_(this.target) > 49.0
                || !this.creeper.m_21574_().m_148306_(this.target)) {
            this.creeper.m_32283_(-1);
        } else {
            this.creeper.m_32283_(1);
        }
    }
}

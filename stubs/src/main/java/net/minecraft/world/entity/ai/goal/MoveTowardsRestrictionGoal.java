// Stands in for the host's net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** Walks back into a home area; the stand-in's mobs have none, so it never runs. */
public class MoveTowardsRestrictionGoal extends Goal {
    /**
     * Sets no MOVE flag, unlike Minecraft.
     */
    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

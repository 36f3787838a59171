// Stands in for the host's net.minecraft.world.entity.ai.goal.RandomLookAroundGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Idle head turning: in the stand-in it never runs. */
public class RandomLookAroundGoal extends Goal {
    /**
     * Sets no flags, while Minecraft's takes MOVE and LOOK.
     */
    public RandomLookAroundGoal(Mob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

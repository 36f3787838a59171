// Stands in for the host's net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.PathfinderMob;

/** Wandering between village doors: the stand-in has no villages, so it never runs. */
public class MoveThroughVillageGoal extends Goal {
    /**
     * Sets no MOVE flag, unlike Minecraft.
     */
    public MoveThroughVillageGoal(PathfinderMob mob, double speed, boolean onlyAtNight, int distanceToPoi, BooleanSupplier canDealWithDoors) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

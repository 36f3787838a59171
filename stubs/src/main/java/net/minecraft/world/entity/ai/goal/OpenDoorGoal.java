// Stands in for the host's net.minecraft.world.entity.ai.goal.OpenDoorGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Opening doors on a path: the stand-in walks straight, without paths through doors, so it never runs. */
public class OpenDoorGoal extends Goal {
    public OpenDoorGoal(Mob mob, boolean closeDoor) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

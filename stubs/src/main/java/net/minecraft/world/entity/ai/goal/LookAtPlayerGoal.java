// Stands in for the host's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Idle looking at a nearby entity: in the stand-in it never runs. */
public class LookAtPlayerGoal extends Goal {
    /**
     * Sets no LOOK flag, unlike Minecraft.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

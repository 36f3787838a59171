// Stands in for the host's net.minecraft.world.entity.ai.navigation.GroundPathNavigation (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** A walking mob's navigation; whether its paths may go through doors it opens. */
public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    // setCanOpenDoors
    public void m_26477_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    // canOpenDoors
    public boolean m_26492_() {
        return this.canOpenDoors;
    }
}

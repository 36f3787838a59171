// Stands in for the host's net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    protected boolean canOpenDoors;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26440_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    /** Flying reaches its target in all three directions. */
    @Override
    protected boolean reached() {
        double dy = this.target.f_82480_ - this.f_26494_.m_20186_();
        return super.reached() && Math.abs(dy) < 0.75;
    }
}

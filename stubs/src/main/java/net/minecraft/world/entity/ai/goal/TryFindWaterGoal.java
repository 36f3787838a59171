// Stands in for the host's net.minecraft.world.entity.ai.goal.TryFindWaterGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    /** On dry ground. */
    @Override
    public boolean m_8036_() {
        return this.mob.m_20096_() && !this.isWater(this.mob.m_20183_());
    }

    /** Walks to the first water within 2 blocks around and below. */
    @Override
    public void m_8056_() {
        BlockPos origin = this.mob.m_20183_();
        for (int y = -2; y <= 0; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                    if (this.isWater(pos)) {
                        // Aims at the block's centre; the game passes the block's corner
                        // coordinates unchanged.
                        this.mob.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 1.0);
                        return;
                    }
                }
            }
        }
    }

    private boolean isWater(BlockPos pos) {
        return this.mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }
}

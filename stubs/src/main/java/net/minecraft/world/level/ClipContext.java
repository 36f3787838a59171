// Stands in for the host's net.minecraft.world.level.ClipContext (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    @Nullable private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid; this.entity = entity;
    }

    // getFrom / getTo
    public Vec3 m_45702_() { return from; }
    public Vec3 m_45693_() { return to; }
    public Block blockMode() { return block; }
    public Fluid fluidMode() { return fluid; }

    // Which blocks stop the ray: COLLIDER and OUTLINE both stop at blocks with a shape.
    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING;

        public boolean stops(net.minecraft.world.level.block.state.BlockState state) {
            // All modes test collision here; the game's OUTLINE uses the outline shape.
            return state.getBlock().hasCollision();
        }
    }

    // Which fluids stop the ray.
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        public boolean stops(net.minecraft.world.level.material.FluidState state) {
            if (state.m_76178_() || this == NONE) return false;
            return this != WATER || state.m_76152_() == net.minecraft.world.level.material.Fluids.f_76193_;
        }
    }
}

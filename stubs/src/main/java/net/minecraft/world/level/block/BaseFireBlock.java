// Stands in for the host's net.minecraft.world.level.block.BaseFireBlock (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/**
 * m_49245_ ignores level and pos here; Minecraft's may give soul fire.
 */
public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock() { super(MapColor.FIRE, false, false, Fluids.f_76191_); }

    // getState: the fire that belongs at pos
    public static BlockState m_49245_(BlockGetter level, BlockPos pos) { return Blocks.f_50083_.m_49966_(); }
}

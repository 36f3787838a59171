// Stands in for the host's net.minecraft.world.level.block.ChestBlock (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

public class ChestBlock extends Block {
    public static final EnumProperty<ChestType> TYPE = EnumProperty.m_61587_("type", ChestType.class);

    /**
     * Only the type property is given in this stub, while the game's chest also has facing and
     * waterlogged properties.
     */
    public ChestBlock() { super(MapColor.WOOD, false, true, Fluids.f_76191_, TYPE); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}

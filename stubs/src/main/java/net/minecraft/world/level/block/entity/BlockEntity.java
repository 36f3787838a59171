// Stands in for the host's net.minecraft.world.level.block.entity.BlockEntity (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    @Nullable protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private CompoundTag persistentData;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    @Nullable public Level m_58904_() { return f_58857_; }
    // setLevel
    public void m_142339_(Level level) { this.f_58857_ = level; }
    // setBlockState
    public void m_155250_(BlockState state) { this.blockState = state; }
    // setChanged: the game then saves the chunk; the stand-in keeps its level in memory and saves no chunks
    public void m_6596_() { }

    // Forge: data that other mods keep on the block entity
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
}

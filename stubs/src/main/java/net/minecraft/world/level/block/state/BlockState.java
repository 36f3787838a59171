// Stands in for the host's net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

// A block plus the values of its properties; equal states are interchangeable.
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(values);
    }

    public static BlockState of(Block block, Map<Property<?>, Comparable<?>> values) {
        return new BlockState(block, new LinkedHashMap<>(values));
    }

    public Block getBlock() { return block; }
    public Block m_60734_() { return block; }

    // getValues
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    // setValue
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        // This stub stores any value without checking it against the property's possible values,
        // which the game rejects with an exception. It also returns a new object each time, while
        // the game hands back the one shared state for that combination.
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    // isAir
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    // is(Block)
    public boolean m_60713_(Block other) { return block == other; }
    // is(TagKey)
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }

    // getFluidState
    public FluidState m_60819_() { return block.getFluid().m_76145_(); }
    // getMapColor
    public MapColor m_284242_(BlockGetter level, BlockPos pos) { return block.m_284356_(); }
    // canSurvive
    public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }
    // isRedstoneConductor: a full solid block
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.isFullCube(); }
    // isCollisionShapeFullBlock
    public boolean m_60838_(BlockGetter level, BlockPos pos) { return block.isFullCube(); }
    // isValidSpawn: mobs stand on full blocks other than leaves
    public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) {
        return block.isFullCube() && !m_204336_(BlockTags.f_13035_);
    }

    /**
     * Equal states may be separate objects in this stub, so compare them with equals, while in the
     * game each combination is a single instance.
     */
    @Override public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }
    @Override public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}

// Stands in for the host's net.minecraft.nbt.NbtUtils (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
    /** writeBlockState: {Name: "ns:path", Properties: {name: value}} */
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        tag.m_128359_("Name", String.valueOf(key));
        if (!state.m_61148_().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            for (Map.Entry<Property<?>, Comparable<?>> e : state.m_61148_().entrySet()) {
                properties.m_128359_(e.getKey().m_61708_(), valueName(e.getKey(), e.getValue()));
            }
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    /** readBlockState: blocks are looked up in ForgeRegistries.BLOCKS; an unknown name gives air; unknown property values stay at the default. */
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        // The blocks getter argument is ignored; the game looks the name up through it. A
        // malformed name gives air here, where the game's parse throws.
        ResourceLocation name = ResourceLocation.m_135820_(tag.m_128461_("Name"));
        Block block = name == null ? null : ForgeRegistries.BLOCKS.getValue(name);
        if (block == null) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = block.m_49966_();
        CompoundTag properties = tag.m_128469_("Properties");
        for (Property<?> property : state.m_61148_().keySet()) {
            if (properties.m_128441_(property.m_61708_())) {
                state = withValue(state, property, properties.m_128461_(property.m_61708_()));
            }
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String valueName) {
        Optional<T> value = property.m_6215_(valueName);
        return value.isPresent() ? state.m_61124_(property, value.get()) : state;
    }
}

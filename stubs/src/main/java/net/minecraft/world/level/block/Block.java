// Stands in for the host's net.minecraft.world.level.block.Block (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    // Block state ids: every state gets the next id the first time it is seen; default states get
    // theirs when their block is made, so the ids follow the order in which Blocks registers them.
    private static final List<BlockState> BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> IDS = new HashMap<>();

    private final MapColor mapColor;
    private final boolean fullCube;
    private final boolean collides;
    private final Fluid fluid;
    private BlockState defaultState;
    // The sapling a leaves block drops now and then.
    Block sapling;

    public Block(MapColor mapColor, boolean fullCube, boolean collides, Fluid fluid, Property<?>... properties) {
        this.mapColor = mapColor;
        this.fullCube = fullCube;
        this.collides = collides;
        this.fluid = fluid;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.m_6908_().iterator().next());
        this.defaultState = BlockState.of(this, values);
        m_49956_(this.defaultState);
    }

    public Block(MapColor mapColor, boolean fullCube) { this(mapColor, fullCube, fullCube, Fluids.f_76191_); }

    // getId
    public static int m_49956_(@Nullable BlockState state) {
        if (state == null) return 0;
        synchronized (BY_ID) {
            Integer id = IDS.get(state);
            // A state seen for the first time gets a new id here; Minecraft answers 0 for a state
            // outside its registry.
            if (id == null) {
                id = BY_ID.size();
                BY_ID.add(state);
                IDS.put(state, id);
            }
            return id;
        }
    }

    // stateById: an unknown id gives air
    public static BlockState m_49803_(int id) {
        BlockState air = Blocks.f_50016_.m_49966_();
        synchronized (BY_ID) {
            return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : air;
        }
    }

    // defaultBlockState
    public BlockState m_49966_() { return defaultState; }

    public boolean isFullCube() { return fullCube; }
    public boolean hasCollision() { return collides; }
    public Fluid getFluid() { return fluid; }
    // defaultMapColor
    public MapColor m_284356_() { return mapColor; }

    // canSurvive: most blocks stand anywhere
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    // newBlockEntity (EntityBlock): blocks without one answer null
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }

    @Nullable
    public ResourceLocation registryName() { return ForgeRegistries.BLOCKS.getKey(this); }

    // getDescriptionId
    public String m_7705_() {
        ResourceLocation key = registryName();
        return key == null ? "block.unregistered" : "block." + key.m_135827_() + "." + key.m_135815_();
    }

    // getName
    public net.minecraft.network.chat.MutableComponent m_49954_() {
        return net.minecraft.network.chat.Component.m_237115_(m_7705_());
    }

    // asItem: the item registered under the block's own name, or air
    @Override
    public Item m_5456_() {
        ResourceLocation key = registryName();
        Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
        return item == null ? Items.f_41852_ : item;
    }

    // getDrops: the block's loot table when one is on the class path; otherwise a leaves block
    // drops its sapling one time in twenty and any other block drops its own item.
    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        Block block = state.getBlock();
        ResourceLocation key = block.registryName();
        if (key != null) {
            LootTable table = level.m_7654_().m_278653_().m_278676_(new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_()));
            if (table != LootTable.f_79105_) {
                // Unlike Minecraft, these loot params carry no origin, tool or block entity.
                return table.m_287195_(new LootParams.Builder(level).m_287235_(null));
            }
        }
        List<ItemStack> drops = new ArrayList<>();
        if (block.sapling != null) {
            if (level.random.m_188503_(20) == 0) drops.add(new ItemStack(block.sapling));
        } else if (block.m_5456_() != Items.f_41852_) {
            drops.add(new ItemStack(block));
        }
        return drops;
    }

    @Override public String toString() {
        ResourceLocation key = registryName();
        return "Block{" + (key == null ? "?" : key) + "}";
    }
}

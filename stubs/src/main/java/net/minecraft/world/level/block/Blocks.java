// Stands in for the host's net.minecraft.world.level.block.Blocks (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers each block under the minecraft namespace as its field is set. In this stub only the
 * chest carries a block state property, while in the game logs, leaves, saplings, fire, water,
 * lava and TNT carry properties too, so here each of those has a single state.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(MapColor.NONE, false));
    public static final Block f_50069_ = register("stone", new Block(MapColor.STONE, true));
    public static final Block f_50440_ = register("grass_block", new Block(MapColor.GRASS, true));
    public static final Block f_50493_ = register("dirt", new Block(MapColor.DIRT, true));
    public static final Block f_50195_ = register("mycelium", new Block(MapColor.COLOR_PURPLE, true));
    public static final Block f_49992_ = register("sand", new Block(MapColor.SAND, true));
    public static final Block f_50752_ = register("bedrock", new Block(MapColor.STONE, true));
    public static final Block f_49990_ = register("water", fluid(MapColor.WATER, Fluids.f_76193_));
    public static final Block f_49991_ = register("lava", fluid(MapColor.FIRE, Fluids.f_76195_));
    public static final Block f_50083_ = register("fire", new BaseFireBlock() {});
    public static final Block f_49999_ = register("oak_log", new Block(MapColor.WOOD, true));
    public static final Block f_50000_ = register("spruce_log", new Block(MapColor.PODZOL, true));
    public static final Block f_50001_ = register("birch_log", new Block(MapColor.SAND, true));
    public static final Block f_50746_ = register("oak_sapling", sapling());
    public static final Block f_50747_ = register("spruce_sapling", sapling());
    public static final Block f_50748_ = register("birch_sapling", sapling());
    public static final Block f_50050_ = register("oak_leaves", leaves(f_50746_));
    public static final Block f_50051_ = register("spruce_leaves", leaves(f_50747_));
    public static final Block f_50052_ = register("birch_leaves", leaves(f_50748_));
    public static final Block f_50087_ = register("chest", new ChestBlock());
    public static final Block f_50077_ = register("tnt", new Block(MapColor.FIRE, true));

    private static <B extends Block> B register(String name, B block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }

    private static Block fluid(MapColor color, Fluid fluid) { return new Block(color, false, false, fluid); }

    private static Block leaves(Block sapling) {
        Block leaves = new Block(MapColor.PLANT, true);
        leaves.sapling = sapling;
        return leaves;
    }

    // A sapling stands only on dirt-like ground.
    private static Block sapling() {
        return new Block(MapColor.PLANT, false, false, Fluids.f_76191_) {
            @Override
            public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
                // Here only the tag on the block below counts, while the game's saplings also
                // stand on farmland.
                return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_144274_);
            }
        };
    }
}

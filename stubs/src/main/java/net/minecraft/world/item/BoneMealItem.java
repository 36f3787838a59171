// Stands in for the host's net.minecraft.world.item.BoneMealItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * growCrop: bone meal on a sapling grows it (on the server) into a small tree of its wood:
     * its log where it stood with its leaves on top. Uses one bone meal; false if nothing grows.
     */
    public static boolean m_40627_(ItemStack stack, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Only saplings here, and always at once; the game grows any bonemealable block, a sapling
        // only by chance.
        if (!state.m_204336_(BlockTags.f_13104_)) {
            return false;
        }
        if (!level.f_46443_) {
            ResourceLocation sapling = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
            Block log = sapling == null ? null : ForgeRegistries.BLOCKS.getValue(
                    new ResourceLocation(sapling.m_135827_(), sapling.m_135815_().replace("_sapling", "_log")));
            Block leaves = sapling == null ? null : ForgeRegistries.BLOCKS.getValue(
                    new ResourceLocation(sapling.m_135827_(), sapling.m_135815_().replace("_sapling", "_leaves")));
            if (log != null && leaves != null) {
                level.m_46597_(pos, log.m_49966_());
                level.m_46597_(pos.m_7494_(), leaves.m_49966_());
            }
        }
        stack.m_41774_(1);
        return true;
    }
}

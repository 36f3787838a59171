// Stands in for the host's net.minecraft.world.item.BlockItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    /** The block's description id, as in the game. */
    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}

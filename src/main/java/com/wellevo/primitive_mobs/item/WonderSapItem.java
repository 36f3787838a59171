/*
 * Keeps two independent values in a stack's tag: the source log as a block-state id, and a tint
 * color. The setters create the tag if needed. The getters read without creating it and fall back
 * to null or white. The tooltip names the log it gets from getLog.
 */
package com.wellevo.primitive_mobs.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wonder Sap — stores the log state it was drawn from and a tint color for display.
 */
public class WonderSapItem extends Item {

    private static final String LOG_TAG = "LogState";
    private static final String COLOR_TAG = "SapColor";
    private static final int DEFAULT_COLOR = 0xFFFFFF;

    public WonderSapItem() {
        super(new Item.Properties());
    }

    /** Stores the source log's block state on the bottle. */
    public static void setLog(ItemStack stack, BlockState log) {
        // Stores the state's numeric id rather than a name, and getLog turns it back into a state
        // with the matching lookup.
        stack.m_41784_().m_128405_(LOG_TAG, Block.m_49956_(log));
    }

    @Nullable
    public static BlockState getLog(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag or key gives null, so an untagged bottle shows the unknown-log tooltip
        // line.
        if (tag == null || !tag.m_128441_(LOG_TAG)) return null;
        BlockState log = Block.m_49803_(tag.m_128451_(LOG_TAG));
        // A stored id that resolves to air counts as no log, so callers get either null or a real
        // state.
        return log.m_60795_() ? null : log;
    }

    /** Stores the sap color on the bottle. */
    public static void setColor(ItemStack stack, int color) {
        stack.m_41784_().m_128405_(COLOR_TAG, color);
    }

    /** The bottle's tint; white if none is stored. */
    public static int getColor(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The key is checked first because getInt returns 0 for a missing key, which would tint
        // the bottle black instead of white.
        return (tag != null && tag.m_128441_(COLOR_TAG)) ? tag.m_128451_(COLOR_TAG) : DEFAULT_COLOR;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        BlockState log = getLog(stack);
        tooltip.add(Component.m_237110_("item.primitive_mobs.wonder_sap.type",
                        log == null ? Component.m_237115_("item.primitive_mobs.wonder_sap.unknown")
                                : log.m_60734_().m_49954_())
                .m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}

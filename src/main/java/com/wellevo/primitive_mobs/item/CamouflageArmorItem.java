package com.wellevo.primitive_mobs.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.DyeableArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Camouflage armor — leather armor that shifts to match the block the wearer
 * stands on. Sets the armor color (so it visually blends) and stores the block
 * state in a tag for the tooltip. Can be disabled through a tag.
 */
public class CamouflageArmorItem extends DyeableArmorItem {

    private static final String DISABLED_TAG = "CamouflageDisabled";
    private static final String BLOCK_TAG = "CamouflageBlock";
    /** How often (ticks) the armor re-samples the ground, to avoid doing it every tick. */
    private static final int UPDATE_INTERVAL = 10;

    public CamouflageArmorItem(ArmorItem.Type type) {
        super(ArmorMaterials.LEATHER, type, new Item.Properties());
    }

    // --- Recolor as the wearer moves (server-side) ---

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Runs only on the server, and only on ticks where the player's tick count is a multiple
        // of UPDATE_INTERVAL; with 10, that is ticks 0, 10, 20 and so on, about twice a second.
        if (level.f_46443_ || isDisabled(stack) || player.f_19797_ % UPDATE_INTERVAL != 0) {
            return;
        }
        BlockState ground = sampleGround(level, player);
        if (ground == null) return;

        int groundId = Block.m_49956_(ground);
        CompoundTag tag = stack.m_41784_();
        // An absent key reads as 0, so a stack with no stored block also compares against 0.
        // Skipping an unchanged block avoids rewriting the tag and color every interval.
        if (tag.m_128451_(BLOCK_TAG) == groundId) return; // unchanged

        // Stores the numeric block state id; the tooltip turns it back into a state, so the id
        // must come from the same registry on both sides.
        tag.m_128405_(BLOCK_TAG, groundId);
        // Takes the map color at the wearer's own position, even when sampleGround fell back to
        // the block below.
        int color = ground.m_284242_(level, player.m_20183_()).f_283871_;
        this.m_41115_(stack, color);
    }

    /**
     * Reads the block at the wearer's position, falling back to the block below if that one is air.
     * Returns null if both are air.
     */
    @Nullable
    private static BlockState sampleGround(Level level, LivingEntity wearer) {
        BlockPos feet = wearer.m_20183_();
        BlockState here = level.m_8055_(feet);
        // One step down only; standing above two air blocks gives null and leaves the color as it
        // was.
        if (here.m_60795_()) {
            feet = feet.m_7495_();
            here = level.m_8055_(feet);
        }
        return here.m_60795_() ? null : here;
    }

    // --- Disabled toggle ---

    public static boolean isDisabled(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag counts as enabled.
        return tag != null && tag.m_128471_(DISABLED_TAG);
    }

    public static void setDisabled(ItemStack stack, boolean disabled) {
        // Creates the tag when it is missing, so even setting false leaves a tag on the stack.
        stack.m_41784_().m_128379_(DISABLED_TAG, disabled);
    }

    // --- Tooltip ---

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(isDisabled(stack)
                        ? "item.primitive_mobs.camouflage.disabled"
                        : "item.primitive_mobs.camouflage.enabled")
                .m_130940_(ChatFormatting.GRAY));

        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(BLOCK_TAG)) {
            // Turns the stored id back into a block state for display.
            BlockState displayed = Block.m_49803_(tag.m_128451_(BLOCK_TAG));
            tooltip.add(Component.m_237110_("item.primitive_mobs.camouflage.block",
                            displayed.m_60734_().m_49954_())
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}

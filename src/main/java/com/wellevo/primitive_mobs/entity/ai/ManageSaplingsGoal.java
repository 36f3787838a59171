/*
 * Move-to-block goal with two modes chosen at each start: plant the held sapling item on a fitting
 * spot, or apply bone meal to blocks in the BlockTags.f_13104_ tag. A random delay gates both
 * starting and continuing, and each action resets it, so one action ends the run. After planting
 * the next start waits 300 to 599 calls; after fertilizing it waits 200 to 399.
 */
package com.wellevo.primitive_mobs.entity.ai;

import com.wellevo.primitive_mobs.entity.passive.GroveSprite;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Sprites carrying saplings plant them; otherwise they bone-meal saplings nearby. */
public class ManageSaplingsGoal extends MoveToBlockGoal {
    private final GroveSprite sprite;
    /**
     * Counted down once per m_8036_ call; the first run waits 100 to 199 calls after construction.
     */
    private int delay;
    private boolean planting;
    private BlockState plantState;

    public ManageSaplingsGoal(GroveSprite sprite) {
        super(sprite, 0.7, 16, 2);
        this.sprite = sprite;
        this.delay = sprite.m_217043_().m_188503_(100) + 100;
    }

    @Override
    public boolean m_8036_() {
        // A cinder never acts, and because of the short-circuit its delay does not count down
        // either.
        if (this.sprite.isCinder() || --this.delay > 0) {
            return false;
        }
        ItemStack sapling = this.carriedSapling();
        // Planting needs plantsSaplings, a positive sapling count and a held item that
        // carriedSapling accepts; if any is missing the goal looks for blocks to fertilize.
        this.planting = this.sprite.plantsSaplings() && this.sprite.getSaplings() > 0 && !sapling.m_41619_();
        // The cast holds because carriedSapling returns a non-empty stack only for a BlockItem.
        this.plantState = this.planting ? ((BlockItem)sapling.m_41720_()).m_40614_().m_49966_() : null;
        // planting and plantState must be set before the parent search, because that search tests
        // blocks with m_6465_, which reads them.
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // Acting resets the delay, which ends the goal, so a sapling is not bone-mealed every tick.
        return this.delay <= 0 && super.m_8045_();
    }

    @Override
    public double m_8052_() {
        return 3.5;
    }

    @Override
    protected boolean m_6465_(LevelReader level, BlockPos pos) {
        if (this.planting) {
            // A spot fits for planting when the block there passes m_60795_ and the sapling state
            // passes m_60710_ at that position.
            return this.plantState != null && level.m_8055_(pos).m_60795_()
                    && this.plantState.m_60710_(level, pos);
        }
        return level.m_8055_(pos).m_204336_(BlockTags.f_13104_);
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        // Looks at the block's center, hence the 0.5 added on x and z.
        this.sprite.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5, this.f_25602_.m_123342_(),
                this.f_25602_.m_123343_() + 0.5, 10.0f, this.sprite.m_8132_());
        // Acts only once the parent reports the target block reached.
        if (!this.m_25625_()) {
            return;
        }
        if (this.planting) {
            this.plant();
        } else {
            this.fertilize();
        }
    }

    private void plant() {
        ItemStack sapling = this.carriedSapling();
        // The held item may have changed since start; if it has, nothing is planted and the delay
        // is not reset.
        if (sapling.m_41619_()) {
            return;
        }
        Block block = ((BlockItem)sapling.m_41720_()).m_40614_();
        this.sprite.m_9236_().m_46597_(this.f_25602_, block.m_49966_());
        this.sprite.m_9236_().m_5594_(null, this.f_25602_, SoundEvents.f_11991_, SoundSource.BLOCKS, 1.0f, 1.0f);
        // Each planting uses one sapling count; at 0 the next start switches to fertilizing.
        this.sprite.setSaplings(this.sprite.getSaplings() - 1);
        this.delay = this.sprite.m_217043_().m_188503_(300) + 300;
    }

    private void fertilize() {
        // A new stack is passed, so none of the sprite's own items are used.
        BoneMealItem.m_40627_(new ItemStack(Items.f_42499_), this.sprite.m_9236_(), this.f_25602_);
        this.delay = this.sprite.m_217043_().m_188503_(200) + 200;
    }

    private ItemStack carriedSapling() {
        ItemStack held = this.sprite.m_21205_();
        // Anything else maps to the shared empty stack, so callers only test emptiness.
        return held.m_41720_() instanceof BlockItem blockItem && blockItem.m_40614_().m_49966_().m_204336_(BlockTags.f_13104_)
                ? held : ItemStack.f_41583_;
    }
}

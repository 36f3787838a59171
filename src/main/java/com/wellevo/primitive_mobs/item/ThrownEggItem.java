package com.wellevo.primitive_mobs.item;

import com.wellevo.primitive_mobs.entity.projectile.ThrownPrimitiveEgg;
import com.wellevo.primitive_mobs.entity.projectile.ThrownSpiderEgg;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A throwable egg (dodo, spider or mystery egg). Thrown like a vanilla egg; the projectile hatches
 * its kind's mob with a chance of one in {@code spawnChance}.
 */
public class ThrownEggItem extends Item {

    private final ThrownPrimitiveEgg.Kind kind;
    private final int spawnChance;

    public ThrownEggItem(ThrownPrimitiveEgg.Kind kind, int spawnChance, boolean mystery) {
        // Eggs stack to 16, like vanilla eggs.
        super(new Item.Properties().m_41487_(16));
        this.kind = kind;
        this.spawnChance = spawnChance;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // No player is excluded, so the thrower hears the throw too. The pitch falls between about
        // 0.33 and 0.5.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_,
                SoundSource.PLAYERS, 0.5F, 0.4F / (player.m_217043_().m_188501_() * 0.4F + 0.8F));
        // The projectile exists on the server only; the client sees it once it is added.
        if (!level.f_46443_) {
            // Spider eggs use their own projectile type, which also drops the eggshell.
            ThrownPrimitiveEgg egg = this.kind == ThrownPrimitiveEgg.Kind.BABY_SPIDER
                    ? new ThrownSpiderEgg(level, player, this.spawnChance)
                    : new ThrownPrimitiveEgg(level, player, this.kind, this.spawnChance);
            // The kind is not synched, so the client draws the egg from this stack.
            egg.m_37446_(stack);
            // The trailing 0, 1.5 and 1 are the same values the vanilla egg throw uses.
            egg.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(egg);
        }
        // Players with instant build, such as creative players, keep the egg.
        if (!player.m_150110_().f_35937_) {
            // The stack shrinks on both sides, so the client's count matches without waiting for
            // the server.
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}

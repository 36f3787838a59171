package com.wellevo.primitive_mobs.item;

import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.entity.monster.BabySpider;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Spider Egg Shell — used on a living Baby Spider at growth level 0, it turns the
 * spider back into a Spider Egg, consuming one shell unless the player is in creative.
 */
public class SpiderEggshellItem extends Item {

    public SpiderEggshellItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Off-hand use passes, so one click never runs this twice.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // Only a living Baby Spider at growth level 0 is converted; anything else is left to other
        // handlers.
        if (!(target instanceof BabySpider baby) || baby.getGrowthLevel() != 0 || !baby.m_6084_()) {
            return InteractionResult.PASS;
        }
        // The client reports success for the hand swing only; the egg, the shell use and the
        // removal all happen on the server.
        if (player.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // Drop one egg at the spider's position with the default pickup delay.
        ItemEntity egg = new ItemEntity(baby.m_9236_(),
                baby.m_20185_(), baby.m_20186_() + 0.5, baby.m_20189_(), new ItemStack(ModItems.SPIDER_EGG.get()));
        egg.m_32060_();
        baby.m_9236_().m_7967_(egg);

        // Creative players keep the shell.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        baby.m_146870_(); // the Baby Spider is replaced by the egg
        return InteractionResult.CONSUME;
    }
}

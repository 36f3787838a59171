// Stands in for the host's net.minecraft.world.item.Item (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    // --- properties ---

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    /** isEdible */
    public boolean m_41472_() {
        return foodProperties != null;
    }

    /** getFoodProperties */
    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDescriptionId: item.<namespace>.<path> */
    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // Keeps any slash in the path; the game makes it a dot and calls an unregistered item
        // item.unregistered_sadface.
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
    }

    /** getDescriptionId for a stack */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** isCorrectToolForDrops: plain items are the right tool for nothing. */
    public boolean m_8096_(BlockState state) {
        return false;
    }

    // --- hooks the game calls and items override ---

    /** use: food is eaten at once; anything else passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Eats at once whatever the hunger; the game starts a timed use, failing when the player
        // cannot eat.
        if (m_41472_()) {
            m_5922_(stack, level, player);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** finishUsingItem: food feeds a player, rolls its effects and is used up (kept by instant build). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        FoodProperties food = m_41473_();
        if (food == null) {
            return stack;
        }
        if (entity instanceof Player player) {
            player.m_36324_().m_38712_(this, stack);
        }
        if (!level.f_46443_) {
            for (FoodProperties.Effect effect : food.m_38749_()) {
                if (level.f_46441_.m_188501_() < effect.chance()) {
                    entity.m_7292_(effect.effect().get());
                }
            }
        }
        if (!(entity instanceof Player player && player.m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return stack;
    }

    /** interactLivingEntity */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** hurtEnemy: whether the hit counts as a use of the item. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** Forge's armour tick, called each tick for a worn armour piece. */
    public void onArmorTick(ItemStack stack, Level level, Player player) {
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        FoodProperties foodProperties;

        /** stacksTo */
        public Item.Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = size;
            return this;
        }

        /** durability: also makes the item unstackable. */
        public Item.Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** defaultDurability: durability unless one is already set. */
        public Item.Properties m_41499_(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        /** food */
        public Item.Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }
    }
}

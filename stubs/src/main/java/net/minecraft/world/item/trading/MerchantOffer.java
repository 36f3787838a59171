// Stands in for the host's net.minecraft.world.item.trading.MerchantOffer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** One trade: what is paid, what is given, and how often it can be used. */
public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;

    public MerchantOffer(ItemStack baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        // xp and priceMultiplier are dropped here, unlike the game, which keeps both.
        this.maxUses = maxUses;
    }

    public ItemStack m_45352_() {
        return this.baseCostA;
    }

    public ItemStack m_45364_() {
        return this.costB;
    }

    public ItemStack m_45368_() {
        return this.result;
    }

    public int m_45371_() {
        return this.uses;
    }

    public int m_45373_() {
        return this.maxUses;
    }

    public void m_45374_() {
        this.uses++;
    }

    public boolean m_45380_() {
        return this.uses >= this.maxUses;
    }
}

package com.wellevo.primitive_mobs.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * Shared base for merchants that level up after a fixed number of trades and
 * gain new offers at each level.
 *
 * <p>Subclasses implement {@link #maxMerchantLevel()} and
 * {@link #addOffersForLevel}.
 */
public abstract class PrimitiveMerchant extends AbstractVillager {

    /** Trades before a merchant levels up. */
    private static final int TRADES_PER_LEVEL = 5;

    /**
     * Current 0-based tier; offers for every tier up to this one have already been appended.
     */
    private int merchantLevel;
    private int tradesUntilLevelUp = TRADES_PER_LEVEL;

    protected PrimitiveMerchant(EntityType<? extends PrimitiveMerchant> type, Level level) {
        super(type, level);
    }

    /** Highest merchant level this merchant can reach. */
    protected abstract int maxMerchantLevel();

    /** Appends this merchant's offers at the given level (0-based). */
    protected abstract void addOffersForLevel(MerchantOffers offers, int level);

    /** Fills in the offers for the current merchant level. */
    @Override
    protected void m_7604_() {
        // Only the current tier is added here; lower tiers are expected to be in the offer list
        // already, since the offer list is generated only once.
        addOffersForLevel(this.m_6616_(), merchantLevel);
    }

    /** Levels the merchant up and appends the next tier's trades after enough trades. */
    @Override
    protected void m_8058_(MerchantOffer offer) {
        // At the maximum level, trades no longer count down. Otherwise the pre-decrement makes the
        // fifth trade, which reaches zero, trigger the level-up.
        if (merchantLevel >= maxMerchantLevel() || --tradesUntilLevelUp > 0) return;
        merchantLevel++;
        tradesUntilLevelUp = TRADES_PER_LEVEL;
        // New tier offers are appended, so earlier offers stay available.
        addOffersForLevel(this.m_6616_(), merchantLevel);
    }

    /** Opens the trading screen on a click that nothing else took, unless someone trades already. */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!this.m_6084_() || this.m_35306_()) {
            return super.m_6071_(player, hand);
        }
        if (!this.m_9236_().f_46443_) {
            this.m_7189_(player);
            this.m_45301_(player, this.m_5446_(), merchantLevel + 1);
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;     // merchants do not breed
    }

    // === Save wiring (level progress persists) ===

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MerchantLevel", merchantLevel);
        tag.m_128405_("TradesUntilLevelUp", tradesUntilLevelUp);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0, so old saves start at the first tier.
        merchantLevel = tag.m_128451_("MerchantLevel");
        // Falls back to a full count when the key is absent, because reading it as 0 would level
        // the merchant up on the very next trade.
        tradesUntilLevelUp =
                tag.m_128441_("TradesUntilLevelUp") ? tag.m_128451_("TradesUntilLevelUp")
                                                   : TRADES_PER_LEVEL;
    }

    // === Trade builders ===
    //   new MerchantOffer(cost, result, max_uses, merchant_xp, price_multiplier)

    /** One emerald for a rolled number of the given item. */
    protected static MerchantOffer emeraldForItems(RandomSource random,
                                                   Item item, int minPrice, int maxPrice) {
        // With emeraldForItems, a price roll of zero or less gives an empty cost stack, so callers
        // pass positive prices.
        return new MerchantOffer(new ItemStack(item, price(random, minPrice, maxPrice)),
                new ItemStack(Items.f_42616_), 12, 2, 0.05F);
    }

    /**
     * Items for currency: a negative rolled price means one currency buys
     * -price items; otherwise that much currency buys one item.
     */
    protected static MerchantOffer itemsForCurrency(RandomSource random,
                                                    ItemStack sold, Item currency,
                                                    int minPrice, int maxPrice) {
        int rolled = price(random, minPrice, maxPrice);
        ItemStack cost;
        ItemStack gained;
        // A rolled 0 goes to the else branch and gives an empty cost stack, so ranges that include
        // 0 can produce a free-looking offer.
        if (rolled < 0) {                // one currency for several items
            cost = new ItemStack(currency);
            gained = sold.m_255036_(-rolled);
        } else {                         // several currency for one item
            cost = new ItemStack(currency, rolled);
            gained = sold.m_255036_(1);
        }
        return new MerchantOffer(cost, gained, 12, 2, 0.05F);
    }

    protected static MerchantOffer itemsForEmeralds(RandomSource random,
                                                    ItemStack sold, int minPrice, int maxPrice) {
        return itemsForCurrency(random, sold, Items.f_42616_, minPrice, maxPrice);
    }

    /** Items paid for in gold. */
    protected static MerchantOffer itemsForGold(RandomSource random,
                                                ItemStack sold, int minPrice, int maxPrice) {
        return itemsForCurrency(random, sold, Items.f_42417_, minPrice, maxPrice);
    }

    /** Uniform price roll in [min, max]; returns min when min >= max. */
    private static int price(RandomSource random, int minPrice, int maxPrice) {
        // The bound is inclusive, for example min -22 and max -14 call nextInt(9) and give -22 to
        // -14. Reversed bounds return min and never roll.
        return minPrice >= maxPrice ? minPrice : minPrice + random.m_188503_(maxPrice - minPrice + 1);
    }
}

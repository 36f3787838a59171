/*
 * Defines a wandering trader mob whose trade list is built in levels, and which a player can make
 * stay in place by handing it a specific item. When offers are built, level 0 adds one random food
 * offer from two parallel arrays and then two distinct picks from a tier list; levels 1 and 2 or
 * higher each add two picks from their own list. The settled flag is a synched data field that is
 * written to and read back from the save tag under "Settled". Two config switches decide whether
 * the house-visiting goals are added and whether settling works at all.
 */
package com.wellevo.primitive_mobs.entity.passive;

import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.ai.TemptWithPredicateGoal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class TravelingMerchant extends PrimitiveMerchant {

    /**
     * Synched boolean for the settled state; it is defined before any instance exists and given
     * its default of false in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> SETTLED =
            SynchedEntityData.m_135353_(TravelingMerchant.class, EntityDataSerializers.f_135035_);

    /**
     * Read together with FOOD_PRICES by the same index, so both arrays must keep the same length
     * and order (eight entries each).
     */
    private static final Item[] FOOD_PURCHASES = {
            Items.f_42619_, Items.f_42406_, Items.f_42410_, Items.f_42580_,
            Items.f_42582_, Items.f_42530_, Items.f_42486_, Items.f_42698_
    };
    /**
     * Each row holds the third and fourth arguments passed to emeraldForItems for the item at the
     * same index in FOOD_PURCHASES.
     */
    private static final int[][] FOOD_PRICES = {
            {10, 14}, {4, 6}, {4, 6}, {4, 6}, {5, 7}, {3, 5}, {4, 6}, {3, 5}
    };

    public TravelingMerchant(EntityType<? extends TravelingMerchant> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractVillager.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    /**
     * Goal priorities run from 0 to 7; in the vanilla goal selector a lower number takes
     * precedence.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new PanicGoal(this, 0.5));
        f_21345_.m_25352_(2, new TradeWithPlayerGoal(this));
        f_21345_.m_25352_(3, new TemptWithPredicateGoal(this, 1.1,
                stack -> stack.m_150930_(Items.f_42616_), false));
        // The supplier passed here always returns false.
        f_21345_.m_25352_(4, new MoveThroughVillageGoal(this, 0.45, false, 4, () -> false));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.35));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // When the config switch is on, a second goal is added at priority 4 alongside the village
        // goal, and the navigation flag is set. The cast assumes the navigation is a
        // GroundPathNavigation.
        if (PrimitiveMobsConfig.CONFIG.merchantVisitsHouses.get()) {
            f_21345_.m_25352_(4, new OpenDoorGoal(this, true));
            ((GroundPathNavigation) m_21573_()).m_26477_(true);
        }
    }

    @Override
    protected void m_8097_() {
        // The parent registers its own data first; SETTLED is then added with the default false.
        super.m_8097_();
        f_19804_.m_135372_(SETTLED, false);
    }

    @Override
    protected int maxMerchantLevel() {
        return 2;
    }

    /**
     * Offer counts per call: level 0 gives one food offer plus two from tier2, so three in all.
     * Level 1 gives two from tier3. Any other level falls to tier4 and also gives two.
     */
    @Override
    protected void addOffersForLevel(MerchantOffers offers, int level) {
        if (level == 0) {
            // A single random index selects both the item and its price row, which keeps the two
            // arrays paired.
            int food = f_19796_.m_188503_(FOOD_PURCHASES.length);
            offers.add(emeraldForItems(f_19796_, FOOD_PURCHASES[food],
                    FOOD_PRICES[food][0], FOOD_PRICES[food][1]));
        }
        List<Supplier<MerchantOffer>> pool = switch (level) {
            case 0 -> tier2();
            case 1 -> tier3();
            default -> tier4();
        };
        addDistinct(offers, pool, 2);
    }

    /** Picks {@code amount} distinct offers from the pool. */
    private void addDistinct(MerchantOffers offers, List<Supplier<MerchantOffer>> pool, int amount) {
        List<Supplier<MerchantOffer>> remaining = new ArrayList<>(pool);
        for (int i = 0; i < amount && !remaining.isEmpty(); i++) {
            offers.add(remaining.remove(f_19796_.m_188503_(remaining.size())).get());
        }
    }

    /**
     * Each call builds a fresh list of ten suppliers. Their two numeric arguments go through
     * unchanged to itemsForEmeralds.
     */
    private List<Supplier<MerchantOffer>> tier2() {
        return List.of(
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42577_), -10, -8),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42578_), -10, -8),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42417_), -10, -8),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42412_), -15, -10),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42518_), -7, -4),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42538_), -8, -6),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42732_), -16, -10),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42516_), -38, -26),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42484_), -10, -8),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42452_), -16, -14));
    }

    private List<Supplier<MerchantOffer>> tier3() {
        return List.of(
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42500_), -10, -8),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42613_), -10, -8),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42416_), -10, -7),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42412_), -15, -10),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42401_), -20, -15),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42461_), -10, -6),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42648_), -3, -2),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42451_), -6, -3),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42593_), -6, -4),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42517_), -6, -4));
    }

    /**
     * One supplier applies a potion to its stack through PotionUtils before it is offered.
     */
    private List<Supplier<MerchantOffer>> tier4() {
        return List.of(
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42584_), -1, -1),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42612_), 1, 4),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42415_), 2, 3),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42586_), 2, 4),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42696_), -7, -4),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42656_), -10, -5),
                () -> itemsForEmeralds(f_19796_,
                        PotionUtils.m_43549_(new ItemStack(Items.f_42738_), Potions.f_43584_), -15, -10),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42450_), 4, 6),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42730_), -3, -2),
                () -> itemsForEmeralds(f_19796_, new ItemStack(Items.f_42436_), 1, 1));
    }

    /**
     * The settle path runs only for a matching item, an unsettled merchant and the config switch
     * on. Every other case, including any later use once the merchant is settled, goes to the
     * parent handler.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42110_) && !isSettled()
                && PrimitiveMobsConfig.CONFIG.merchantCanSettle.get()) {
            // On the client this returns SUCCESS without changing anything, so the item and the
            // flag are changed only on the server.
            if (m_9236_().f_46443_) {
                return InteractionResult.SUCCESS;
            }
            // One item is taken from the stack unless the player's ability flag f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            setSettled(true);
            m_21530_();
            if (m_9236_() instanceof ServerLevel serverLevel) {
                // Sends 8 particles centred one block above the entity's position, spread 0.5 on
                // each axis, with speed 0.
                serverLevel.m_8767_(ParticleTypes.f_123748_,
                        m_20185_(), m_20186_() + 1.0, m_20189_(), 8, 0.5, 0.5, 0.5, 0.0);
            }
            return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    public boolean isSettled() {
        return f_19804_.m_135370_(SETTLED);
    }

    public void setSettled(boolean settled) {
        f_19804_.m_135381_(SETTLED, settled);
    }

    /**
     * The distance argument is ignored. The result depends only on the settled flag, so a settled
     * merchant returns false.
     */
    @Override
    public boolean m_6785_(double distance) {
        return !isSettled();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Chooses between two sounds based on m_35306_().
        return m_35306_() ? SoundEvents.f_12508_ : SoundEvents.f_12503_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12506_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12505_;
    }

    @Override
    protected SoundEvent m_6068_(boolean success) {
        return success ? SoundEvents.f_12509_ : SoundEvents.f_12507_;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stored under the same key that m_7378_ reads, so the two must stay in sync.
        tag.m_128379_("Settled", isSettled());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setSettled(tag.m_128471_("Settled"));
    }

    /**
     * Spawning is rejected when y is 20 or below, or when the level value m_45524_(pos, 0) is 8 or
     * below. For example, y = 21 with a value of 9 passes both checks. The block beneath pos then
     * decides the result through m_60643_ for this entity type.
     */
    public static boolean checkSpawnRules(EntityType<TravelingMerchant> type, ServerLevelAccessor level,
                                          MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (pos.m_123342_() <= 20 || level.m_45524_(pos, 0) <= 8) {
            return false;
        }
        BlockPos groundPos = pos.m_7495_();
        return level.m_8055_(groundPos).m_60643_(level, groundPos, type);
    }
}

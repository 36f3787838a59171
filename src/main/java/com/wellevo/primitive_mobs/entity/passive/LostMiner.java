/*
 * Defines an underground merchant that has to be rescued and that trades from one of three offer
 * tables. Before rescue, each server tick walks it toward a player chosen afresh every five ticks,
 * and each refresh shows a particle whose type depends on canBeRescued. An empty main-hand click
 * where canBeRescued holds sets the synced rescued flag, keeps the miner from despawning and drops
 * emeralds. The career is rolled once at spawn and kept as a synced byte; it picks which offers
 * the PrimitiveMerchant base adds at each level and how high the miner may level. Both values are
 * saved with the entity.
 */
package com.wellevo.primitive_mobs.entity.passive;

import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An underground merchant. Until rescued he follows a nearby player and shows
 * a marker particle above his head. Once he stands above Y50 with open sky
 * overhead, a player with an empty main hand can rescue him; the rescue drops
 * a number of emeralds set by {@link PrimitiveMobsConfig}.
 *
 * <p>The miner has three career trade tables (one drawn at spawn) and levels
 * up with use.
 */
public class LostMiner extends PrimitiveMerchant {

    /** The three trade tables, picked at random when the miner spawns. */
    public enum Career {
        /**
         * Order matters: setCareer stores the ordinal as a byte, so reordering these changes the
         * career of saved and synced miners.
         */
        ORE, STONE, GEM
    }

    /** True once the miner has been rescued. */
    private static final EntityDataAccessor<Boolean> RESCUED =
            SynchedEntityData.m_135353_(LostMiner.class, EntityDataSerializers.f_135035_);
    /**
     * Career ordinal as a synced byte; it holds 0 (ORE) until m_6518_ rolls a career.
     */
    private static final EntityDataAccessor<Byte> CAREER =
            SynchedEntityData.m_135353_(LostMiner.class, EntityDataSerializers.f_135027_);

    /**
     * Only set and read on the server in m_8119_; null when no player qualifies.
     */
    @Nullable
    private Player beckoningPlayer;

    public LostMiner(EntityType<? extends LostMiner> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the shared villager attribute set and overrides three of its values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractVillager.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    /**
     * Lower numbers have higher priority, so floating and panicking win over trading, and trading
     * wins over wandering and looking around.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 0.5D));
        this.f_21345_.m_25352_(2, new TradeWithPlayerGoal(this));
        this.f_21345_.m_25352_(3, new MoveTowardsRestrictionGoal(this, 0.4D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.35D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    /**
     * Both synced keys must get defaults here before isRescued, getCareer or the save code read
     * them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(RESCUED, false);
        this.f_19804_.m_135372_(CAREER, (byte) 0);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData data,
                                  @Nullable CompoundTag tag) {
        // Roll the career and hand him a tool that never drops.
        setCareer(Career.values()[this.f_19796_.m_188503_(Career.values().length)]);
        // Drop chance 0 for the main hand means this tool is never dropped on death.
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42385_));
        m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        // The career is already set here, so anything in the base spawn setup that reads getCareer
        // sees the rolled value.
        return super.m_6518_(level, difficulty, spawnType, data, tag);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs on the server only, and only while unrescued; after rescue the miner keeps its
        // goal-driven movement only.
        if (!isRescued() && !this.m_9236_().f_46443_) {
            // Until rescued, re-pick the player to follow every 5 ticks.
            if (this.f_19797_ % 5 == 0) {
                updateBeckoning();
            }
            if (beckoningPlayer != null) {
                // Re-issued every tick toward the stored player, even between the five-tick
                // refreshes.
                this.m_21573_().m_5624_(beckoningPlayer, 0.65D);
            }
        }
    }

    /** Picks a nearby player to walk toward and shows a particle above his head. */
    private void updateBeckoning() {
        // Nearest player within 8 blocks. Since m_20280_ is a squared distance, comparing it with
        // 4.0 means more than 2 blocks, so the miner stops chasing a player already beside him.
        var near = this.m_9236_().m_45930_(this, 8.0D);
        // Only follow players more than two blocks away.
        beckoningPlayer = (near != null && near.m_20280_(this) > 4.0D) ? near : null;

        // The particle shows whether he can be rescued where he stands.
        if (this.m_9236_() instanceof ServerLevel server) {
            ParticleOptions flicker = canBeRescued()
                    ? ParticleTypes.f_123748_
                    : ParticleTypes.f_123769_;
            // Converts yaw from degrees to radians.
            double angle = this.m_146908_() * 0.017453292F;
            // Places one particle a third of a block in front of the face along the yaw, between
            // 1.8 and about 2.13 blocks above the feet; the zero spread and speed keep it still.
            server.m_8767_(flicker,
                    this.m_20185_() - Math.sin(angle) / 3.0, this.m_20186_() + 1.8
                            + this.f_19796_.m_188500_() / 3.0, this.m_20189_() + Math.cos(angle) / 3.0,
                    1, 0, 0, 0, 0);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Rescued miners, off-hand clicks and clicks with an item all go to the base class, which
        // opens trading.
        if (isRescued() || hand != InteractionHand.MAIN_HAND
                || !player.m_21205_().m_41619_()) {
            return super.m_6071_(player, hand);
        }
        if (!canBeRescued()) {
            // An empty-handed click where he cannot be rescued does nothing and does not open
            // trading.
            return InteractionResult.PASS;
        }
        // The client only reports success; the flag changes on the server and reaches clients
        // through synced data.
        if (this.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        // Once RESCUED is set, the next empty-handed click takes the first branch and opens
        // trading.
        rescue();
        return InteractionResult.CONSUME;
    }

    /** Marks the miner rescued, keeps him from despawning and drops the emerald reward. */
    private void rescue() {
        setRescued(true);
        // Rescued miners no longer despawn.
        this.m_21530_();
        if (this.m_9236_() instanceof ServerLevel server) {
            // A burst of 8 particles spread half a block each way around the body.
            server.m_8767_(ParticleTypes.f_123748_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 8, 0.5, 0.5, 0.5, 0);
        }
        // Reward: the configured base plus a random bonus below the configured bonus.
        int base = PrimitiveMobsConfig.CONFIG.lostMinerRewardBase.get();
        int bonus = PrimitiveMobsConfig.CONFIG.lostMinerRewardBonus.get();
        // With base 3 and bonus 2, m_188503_(2) yields 0 or 1, so the reward is 3 or 4 emeralds. A
        // bonus of 0 or less adds nothing.
        int reward = base + (bonus > 0 ? this.f_19796_.m_188503_(bonus) : 0);
        // A reward of 0 or less drops nothing.
        for (int i = 0; i < reward; i++) {
            this.m_19998_(Items.f_42616_);
        }
    }

    /**
     * Rescuable only above Y50 with open sky at eye level.
     */
    public boolean canBeRescued() {
        // Height is tested at the feet, but the sky check uses the block at eye height.
        return this.m_20186_() > 50.0D
                && this.m_9236_().m_45527_(BlockPos.m_274561_(
                        this.m_20185_(), this.m_20188_(), this.m_20189_()));
    }

    public boolean isRescued() {
        return this.f_19804_.m_135370_(RESCUED);
    }

    public void setRescued(boolean rescued) {
        this.f_19804_.m_135381_(RESCUED, rescued);
    }

    public Career getCareer() {
        int total = Career.values().length;
        // floorMod maps any stored byte into range: a byte of 4 becomes 4 mod 3 = 1, STONE, and -1
        // becomes 2, GEM.
        return Career.values()[Math.floorMod(this.f_19804_.m_135370_(CAREER), total)];
    }

    public void setCareer(Career career) {
        this.f_19804_.m_135381_(CAREER, (byte) career.ordinal());
    }

    // === Merchant levels and stock ===
    // Only the stone career reaches level 3; ore and gem stop at level 2.

    @Override
    protected int maxMerchantLevel() {
        // With levels counted from 0, STONE gets four tiers of offers (0 to 3) and the others get
        // three.
        return getCareer() == Career.STONE ? 3 : 2;
    }

    @Override
    protected void addOffersForLevel(MerchantOffers offers, int level) {
        // Called by the base class once at the start for level 0 and once more at each level-up.
        switch (getCareer()) {
            case ORE -> addOreOffers(offers, level);
            case STONE -> addStoneOffers(offers, level);
            case GEM -> addGemOffers(offers, level);
        }
    }

    private void addOreOffers(MerchantOffers offers, int level) {
        switch (level) {
            // Negative prices mean one emerald buys several items: a roll in [-22, -14], such as
            // -18, gives 18 items for one emerald.
            case 0 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_42413_), -22, -14));
            case 1 -> {
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_151050_), -8, -6));
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_151053_), -9, -7));
            }
            case 2 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_41999_), -3, -1));
            default -> { }
        }
    }

    private void addStoneOffers(MerchantOffers offers, int level) {
        switch (level) {
            case 0 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_42594_), -60, -45));
            case 1 -> {
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_41958_), -15, -10));
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_42064_), -15, -10));
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_42170_), -15, -10));
            }
            case 2 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_41905_), -20, -15));
            case 3 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_41999_), -3, -1));
            default -> { }
        }
    }

    private void addGemOffers(MerchantOffers offers, int level) {
        switch (level) {
            case 0 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_42534_), -4, -3));
            case 1 -> {
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_42451_), -6, -3));
                offers.add(itemsForEmeralds(this.f_19796_,
                        new ItemStack(Items.f_42692_), -6, -3));
            }
            // Positive prices mean several emeralds buy one item: a roll of 2 or 3 emeralds for a
            // single item.
            case 2 -> offers.add(itemsForEmeralds(this.f_19796_,
                    new ItemStack(Items.f_42415_), 2, 3));
            default -> { }
        }
    }

    // === Sounds, saved data, spawn rules ===

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        // Returning null plays no ambient sound when the config option is off.
        if (!PrimitiveMobsConfig.CONFIG.lostMinerSounds.get()) return null;
        // The sound differs while a player is trading.
        return m_35306_() ? SoundEvents.f_12508_ : SoundEvents.f_12503_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // The config option switches between two hurt sounds, not sound on and off.
        return PrimitiveMobsConfig.CONFIG.lostMinerSounds.get()
                ? SoundEvents.f_12506_ : SoundEvents.f_11915_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return PrimitiveMobsConfig.CONFIG.lostMinerSounds.get()
                ? SoundEvents.f_12505_ : SoundEvents.f_11910_;
    }

    @Override
    protected SoundEvent m_6068_(boolean success) {
        // Sound for a trade attempt, picked by whether it succeeded.
        return success ? SoundEvents.f_12509_ : SoundEvents.f_12507_;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    /**
     * Ignores the distance; once rescued he never despawns this way, however far the players are.
     */
    @Override
    public boolean m_6785_(double distanceSqr) {
        // Only miners not yet rescued may despawn when far away.
        return !isRescued();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Rescued", isRescued());
        // Writes the ordinal of the normalized career, so an out-of-range synced byte is saved as
        // its mapped value.
        tag.m_128344_("Career", (byte) getCareer().ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setRescued(tag.m_128471_("Rescued"));
        // Stores the raw byte without checks; getCareer normalizes it when read.
        this.f_19804_.m_135381_(CAREER, tag.m_128445_("Career"));
    }

    /**
     * Spawns only below Y55 and at least 5 blocks above the world's bottom,
     * on a block that allows spawning and is not {@code Blocks.f_50752_}.
     */
    public static boolean checkSpawnRules(
            EntityType<LostMiner> type, ServerLevelAccessor level, MobSpawnType spawnType,
            BlockPos pos, RandomSource random) {
        // With a world bottom of -64, only Y from -59 up to 54 passes.
        if (pos.m_123342_() >= 55 || pos.m_123342_() < level.m_141937_() + 5) return false;
        BlockState below = level.m_8055_(pos.m_7495_());
        // The block below must allow this entity type to spawn and must not be Blocks.f_50752_.
        return below.m_60643_(level, pos.m_7495_(), type)
                && !below.m_60713_(Blocks.f_50752_);
    }
}

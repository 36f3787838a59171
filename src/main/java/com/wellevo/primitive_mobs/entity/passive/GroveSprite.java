/*
 * A passive mob that copies the wood and leaf blocks of a nearby tree and slowly stocks up
 * saplings, which it trades away for Wonder Sap. On spawn it scans for a tree, takes that tree's
 * block states and tints, and fills its hands with a sapling and a stamped sap. Each server tick
 * counts down a timer that adds a sapling, and player interactions feed, heal or trade with it.
 * Catching fire flips a synced cinder flag that changes its targeting, damage, drops, colours and
 * sounds for good. Block states travel in synced data as integer ids and are saved to NBT by name
 * and properties.
 */
package com.wellevo.primitive_mobs.entity.passive;

import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.core.ModSounds;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.ai.GroveSpriteTemptGoal;
import com.wellevo.primitive_mobs.entity.ai.ManageSaplingsGoal;
import com.wellevo.primitive_mobs.item.WonderSapItem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A sprite that takes on the log and leaves of a nearby tree, carries a sapling and Wonder Sap,
 * and slowly gathers saplings. Once set on fire it turns cinder and becomes hostile to players.
 */
public class GroveSprite extends PathfinderMob {
    /**
     * Every value below is synced from server to client, so client-side rendering and particles
     * read the same cinder flag, sapling count and block states that server logic writes.
     */
    private static final EntityDataAccessor<Boolean> CINDER = SynchedEntityData.m_135353_(GroveSprite.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BEGGING = SynchedEntityData.m_135353_(GroveSprite.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> SAPLINGS = SynchedEntityData.m_135353_(GroveSprite.class, EntityDataSerializers.f_135028_);
    /**
     * Both block states are stored as integer ids, so the getters and setters below convert with
     * the Block id helpers on every call.
     */
    private static final EntityDataAccessor<Integer> LEAVES_STATE = SynchedEntityData.m_135353_(GroveSprite.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> LOG_STATE = SynchedEntityData.m_135353_(GroveSprite.class, EntityDataSerializers.f_135028_);

    /**
     * Fixed tints used in place of the adopted blocks' colours once the sprite is cinder.
     */
    private static final int CINDER_LEAF_COLOR = 0xB16400;
    private static final int CINDER_LOG_COLOR = 0x5A5650;

    /**
     * Server-only tick countdown until the next sapling is added. It is not synced, but it is
     * written to NBT and read back.
     */
    private int saplingTimer;

    public GroveSprite(EntityType<? extends GroveSprite> type, Level level) {
        super(type, level);
        this.m_21409_(EquipmentSlot.MAINHAND, 1.0f);
        this.m_21409_(EquipmentSlot.OFFHAND, 1.0f);
    }

    /**
     * Starts from the base mob attribute set and overrides four attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 3.0);
    }

    @Override
    protected void m_8099_() {
        // Goals with lower numbers take precedence when they compete for the same controls. The
        // melee goal sits above sapling handling and tempting, so a sprite with a target fights
        // before it tends saplings or follows a player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(2, new ManageSaplingsGoal(this));
        this.f_21345_.m_25352_(3, new GroveSpriteTemptGoal(this, 1.1));
        this.f_21345_.m_25352_(4, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The predicate lets a player be chosen only while the sprite is cinder. A non-cinder
        // sprite picks targets only through the hurt-by goal above.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this, Player.class, 10, true, false, target -> this.isCinder()));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CINDER, false);
        this.f_19804_.m_135372_(BEGGING, false);
        this.f_19804_.m_135372_(SAPLINGS, 0);
        // These defaults remain in place whenever adoptNearbyTree finds no tree.
        this.f_19804_.m_135372_(LEAVES_STATE, Block.m_49956_(Blocks.f_50050_.m_49966_()));
        this.f_19804_.m_135372_(LOG_STATE, Block.m_49956_(Blocks.f_49999_.m_49966_()));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // This must run before saplingFromLeaves, because the sapling is rolled from whatever
        // leaves state was just adopted.
        adoptNearbyTree(level);

        ItemStack sapling = saplingFromLeaves();
        // A hand that already holds an item is left alone, and so is a failed roll, which returns
        // an empty stack.
        if (this.m_21205_().m_41619_() && !sapling.m_41619_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, sapling);
        }
        this.m_8061_(EquipmentSlot.OFFHAND, makeWonderSap(1));
        // The sprite starts with 1 to 4 saplings: nextInt(4) gives 0 to 3, plus 1. The timer
        // starts between 1000 and 1999 ticks.
        this.setSaplings(1 + this.f_19796_.m_188503_(4));
        this.saplingTimer = this.f_19796_.m_188503_(1000) + 1000;

        return super.m_6518_(level, difficulty, spawnType, data, tag);
    }

    /**
     * Adopts the log and leaves of a tree near the spawn point.
     */
    private void adoptNearbyTree(LevelAccessor level) {
        BlockPos origin = this.m_20183_();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // The scan covers a box 11 high and 21 by 21 wide, 4851 positions in total. It works
        // upward from two blocks below, so the lowest qualifying block wins. The first block
        // carrying the tag checked here that also has a leaf match above it is adopted, and the
        // search stops at once. If nothing matches, the synced defaults stay.
        for (int dy = -2; dy <= 8; dy++) {
            for (int dx = -10; dx <= 10; dx++) {
                for (int dz = -10; dz <= 10; dz++) {
                    cursor.m_122178_(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    BlockState state = readBlock(level, cursor);
                    if (state == null || !state.m_204336_(BlockTags.f_13106_)) {
                        continue;
                    }
                    BlockState leaves = findLeavesAbove(level, cursor);
                    if (leaves != null) {
                        this.setLog(state);
                        this.setLeaves(leaves);
                        return;
                    }
                }
            }
        }
    }

    @Nullable
    private BlockState findLeavesAbove(LevelAccessor level, BlockPos logPos) {
        // The cursor is a mutable copy, so moving it leaves the caller's cursor intact. It steps
        // up before each read, which checks offsets 1 through 12 and never the starting block
        // itself.
        BlockPos.MutableBlockPos cursor = logPos.m_122032_();
        for (int i = 0; i < 12; i++) {
            cursor.m_122184_(0, 1, 0);
            BlockState state = readBlock(level, cursor);
            if (state != null && state.m_204336_(BlockTags.f_13035_)) {
                return state;
            }
        }
        return null;
    }

    @Nullable
    private static BlockState readBlock(LevelAccessor level, BlockPos pos) {
        // A null result means the position is unreadable. The chunk check converts block x and z
        // to section coordinates so the scan never reads a chunk the level doesn't report as
        // present.
        if (level.m_151570_(pos)) {
            return null;
        }
        if (!level.m_7232_(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()))) {
            return null;
        }
        return level.m_8055_(pos);
    }

    /**
     * Rolls the leaves' drops up to 40 times looking for a sapling.
     */
    private ItemStack saplingFromLeaves() {
        // Loot can only be rolled on a server level. On the client this returns an empty stack, so
        // no sapling is equipped there.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return ItemStack.f_41583_;
        }
        BlockState leaves = this.getLeaves();
        for (int attempt = 0; attempt < 40; attempt++) {
            // Drops are random, so the same leaves state is rolled up to 40 times. Only the first
            // drop whose block item's default state carries the tag is returned, as a fresh stack
            // of one. If every roll fails, an empty stack comes back.
            List<ItemStack> drops = Block.m_49869_(leaves, serverLevel, this.m_20183_(), null);
            for (ItemStack drop : drops) {
                if (drop.m_41720_() instanceof BlockItem blockItem
                        && blockItem.m_40614_().m_49966_().m_204336_(BlockTags.f_13104_)) {
                    return new ItemStack(drop.m_41720_());
                }
            }
        }
        return ItemStack.f_41583_;
    }

    private ItemStack makeWonderSap(int count) {
        ItemStack sap = new ItemStack(ModItems.WONDER_SAP.get(), count);
        // The stack is stamped with the current log and colour. A sap made after the sprite turns
        // cinder therefore carries the fixed cinder log colour.
        WonderSapItem.setLog(sap, getLog());
        WonderSapItem.setColor(sap, getLogColor());
        return sap;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The cinder change is one-way, because nothing in this class ever clears the flag.
            if (this.m_6060_() && !this.isCinder()) {
                this.becomeCinder();
            }
            // The countdown runs only while the sprite is not cinder. A timer loaded as 0 fires on
            // the very next tick, then resets to 1000 to 1999 ticks.
            if (!this.isCinder() && --this.saplingTimer <= 0) {
                this.setSaplings(this.getSaplings() + 1);
                this.saplingTimer = this.f_19796_.m_188503_(1000) + 1000;
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123748_,
                            this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 8, 0.5, 0.5, 0.5, 0.0);
                }
            }
        } else if (this.isCinder()) {
            // This branch runs only on the client and only for cinder sprites. It spawns one
            // particle a little above the head on every tick.
            this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() + 0.2, this.m_20189_(), 0.0, 0.0, 0.0);
        }
    }

    private void becomeCinder() {
        this.setCinder(true);
        // Swapping both hands means a cinder sprite no longer holds a sapling. That disables the
        // sapling-matching branch in the interaction handler as well as losing the offhand sap.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42000_));
        this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
    }

    @Override
    public boolean m_5825_() {
        // Returns true whenever the sprite is cinder, whatever the superclass would answer.
        return this.isCinder() || super.m_5825_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A cinder sprite rejects these four damage types outright and returns false before any
        // superclass handling. Every other source falls through as usual.
        if (this.isCinder() && (source.m_276093_(DamageTypes.f_268468_)
                || source.m_276093_(DamageTypes.f_268631_)
                || source.m_276093_(DamageTypes.f_268546_)
                || source.m_276093_(DamageTypes.f_268612_))) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The extra effect, with value 8, is applied only when the hit actually landed and the
        // sprite is cinder.
        boolean hurt = super.m_7327_(target);
        if (hurt && this.isCinder()) {
            target.m_20254_(8);
        }
        return hurt;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Cinder sprites ignore every interaction and pass it on.
        if (this.isCinder()) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        // The branches are checked in order, and only the first match runs. An item equal to the
        // held sapling comes first, then the seed item, then the trade item, which needs at least
        // one stored sapling. Requiring both stacks to be non-empty stops an empty hand from
        // matching an empty main hand.
        if (!stack.m_41619_() && !this.m_21205_().m_41619_() && stack.m_150930_(this.m_21205_().m_41720_())) {
            return this.acceptSapling(player, stack);
        }
        if (stack.m_150930_(Items.f_42404_)) {
            return this.acceptSeeds(player, stack);
        }
        if (stack.m_150930_(Items.f_42499_) && this.getSaplings() > 0) {
            return this.tradeSap(player, stack);
        }
        return super.m_6071_(player, hand);
    }

    private InteractionResult acceptSapling(Player player, ItemStack stack) {
        // On the client each handler reports success without changing anything. The server does
        // the real consuming and state changes, then returns CONSUME.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        this.consume(player, stack);
        this.m_21530_();
        this.setSaplings(this.getSaplings() + 1);
        this.celebrate(ParticleTypes.f_123748_);
        return InteractionResult.CONSUME;
    }

    private InteractionResult acceptSeeds(Player player, ItemStack stack) {
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        this.consume(player, stack);
        this.m_21153_(this.m_21233_());
        this.celebrate(ParticleTypes.f_123750_);
        return InteractionResult.CONSUME;
    }

    private InteractionResult tradeSap(Player player, ItemStack stack) {
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        this.consume(player, stack);
        // The caller already checked for at least one sapling, and setSaplings clamps at zero
        // either way.
        this.setSaplings(this.getSaplings() - 1);
        this.celebrate(ParticleTypes.f_123808_);
        // Drops 1 to 4 saps: nextInt(4) gives 0 to 3, plus 1. The drop call may return null, which
        // is checked before the item entity is adjusted.
        ItemEntity dropped = this.m_5552_(makeWonderSap(this.f_19796_.m_188503_(4) + 1), 1.0f);
        if (dropped != null) {
            dropped.m_32060_();
        }
        return InteractionResult.CONSUME;
    }

    private void consume(Player player, ItemStack stack) {
        // One item is taken unless the player's abilities flag is set.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    private void celebrate(ParticleOptions particle) {
        // Particles are only sent from a server level, but the sound call runs every time.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(particle,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 8, 0.5, 0.5, 0.5, 0.0);
        }
        this.m_5496_(ModSounds.GROVE_SPRITE_THANKS.get(), 1.0f, 1.0f);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        if (this.isCinder()) {
            // A cinder sprite drops nextInt(5) plus looting items, replacing the normal loot. For
            // example, looting 2 gives 2 to 6 items, and looting 0 can give none.
            this.m_5552_(new ItemStack(Items.f_42413_, this.f_19796_.m_188503_(5) + looting), 1.0f);
            return;
        }
        super.m_7472_(source, looting, recentlyHit);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.GROVE_SPRITE_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.GROVE_SPRITE_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.GROVE_SPRITE_DEATH.get();
    }

    @Override
    public float m_6100_() {
        // The difference of two random floats in [0, 1) lies in (-1, 1). Scaled by 0.2, it varies
        // pitch by up to 0.2 around 0.5 when cinder and 1.0 otherwise. For example, rolls of 0.7
        // and 0.2 give 0.1, so a cinder sprite plays at 0.6.
        return this.isCinder()
                ? (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 0.5f
                : (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 1.0f;
    }

    @Override
    protected float m_6121_() {
        return 0.4f;
    }

    public boolean isCinder() {
        return this.f_19804_.m_135370_(CINDER);
    }

    public void setCinder(boolean cinder) {
        this.f_19804_.m_135381_(CINDER, cinder);
    }

    public boolean isBegging() {
        return this.f_19804_.m_135370_(BEGGING);
    }

    public void setBegging(boolean begging) {
        this.f_19804_.m_135381_(BEGGING, begging);
    }

    public int getSaplings() {
        return this.f_19804_.m_135370_(SAPLINGS);
    }

    public void setSaplings(int saplings) {
        // Negative counts are clamped, so a set to -1 stores 0.
        this.f_19804_.m_135381_(SAPLINGS, Math.max(0, saplings));
    }

    public BlockState getLeaves() {
        return Block.m_49803_(this.f_19804_.m_135370_(LEAVES_STATE));
    }

    public void setLeaves(BlockState state) {
        this.f_19804_.m_135381_(LEAVES_STATE, Block.m_49956_(state));
    }

    public BlockState getLog() {
        return Block.m_49803_(this.f_19804_.m_135370_(LOG_STATE));
    }

    public void setLog(BlockState state) {
        this.f_19804_.m_135381_(LOG_STATE, Block.m_49956_(state));
    }

    public int getLeavesColor() {
        // Non-cinder colours are the adopted block's map colour, read at the sprite's current
        // position.
        return this.isCinder()
                ? CINDER_LEAF_COLOR
                : this.getLeaves().m_284242_(this.m_9236_(), this.m_20183_()).f_283871_;
    }

    public int getLogColor() {
        return this.isCinder()
                ? CINDER_LOG_COLOR
                : this.getLog().m_284242_(this.m_9236_(), this.m_20183_()).f_283871_;
    }

    /**
     * Whether this sprite may plant saplings: requires the config option and the game rule to allow it.
     */
    public boolean plantsSaplings() {
        return PrimitiveMobsConfig.CONFIG.groveSpritesPlant.get()
                && this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Cinder", this.isCinder());
        tag.m_128405_("Saplings", this.getSaplings());
        tag.m_128405_("SaplingTimer", this.saplingTimer);
        // The states are saved by name and properties, not by numeric id, so they still load
        // after ids shift.
        tag.m_128365_("LeavesState", NbtUtils.m_129202_(this.getLeaves()));
        tag.m_128365_("LogState", NbtUtils.m_129202_(this.getLog()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read back as false or 0. An old save without SaplingTimer therefore grows a
        // sapling on its first server tick.
        this.setCinder(tag.m_128471_("Cinder"));
        this.setSaplings(tag.m_128451_("Saplings"));
        this.saplingTimer = tag.m_128451_("SaplingTimer");
        // The states are only replaced when their keys are present, so otherwise the current
        // synced values remain.
        if (tag.m_128441_("LeavesState")) {
            this.setLeaves(NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("LeavesState")));
        }
        if (tag.m_128441_("LogState")) {
            this.setLog(NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("LogState")));
        }
    }

    public static boolean checkSpawnRules(EntityType<GroveSprite> type, ServerLevelAccessor level, MobSpawnType spawnType,
                                          BlockPos pos, RandomSource random) {
        // Spawning needs the block below to carry either of two tags. The level's light reading at
        // the position, queried with 0, must also be 9 or more.
        BlockState below = level.m_8055_(pos.m_7495_());
        return (below.m_204336_(BlockTags.f_184228_) || below.m_204336_(BlockTags.f_144274_))
                && level.m_45524_(pos, 0) > 8;
    }
}

package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModLootTables;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A slime that carries a treasure item in its main hand.
 * <p>
 * Wild slimes usually spawn holding treasure from a loot table. Those that spawn empty-handed can be tamed by feeding
 * them the treasure item, after which they follow their owner, can be told to sit, and can be handed an item to hold.
 * <p>
 * The rendered color blends toward a target set with {@link #setColorTarget(int)}, one step per client tick, and is
 * read through {@link #getDisplayColor()}.
 */
public class TreasureSlime extends Slime {

    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(TreasureSlime.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(TreasureSlime.class, EntityDataSerializers.f_135035_);

    /**
     * How far each display color channel moves toward its target per tick.
     */
    private static final int BLEND_STEP = 10;
    /**
     * Max health of a tamed slime.
     */
    private static final float TAMED_HEALTH = 20F;
    /**
     * Max health of a wild slime.
     */
    private static final float WILD_HEALTH = 10F;

    /**
     * The 0xRRGGBB color the display color is blending toward.
     */
    private int targetColor = 0xFFFFFF;

    /**
     * The currently displayed color channels, each in 0-255.
     */
    private int displayRed = 0xFF;
    private int displayGreen = 0xFF;
    private int displayBlue = 0xFF;

    public TreasureSlime(EntityType<? extends TreasureSlime> type, Level level) {
        super(type, level);
        // Held items are dropped explicitly, never by the equipment drop chance
        m_21409_(EquipmentSlot.MAINHAND, 0F);
        m_21409_(EquipmentSlot.OFFHAND, 0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, WILD_HEALTH);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Highest priority so sitting overrides the slime's own movement
        this.f_21345_.m_25352_(0, new SitStillGoal());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // New slimes start out wild and not sitting.
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(SITTING, false);
    }

    /**
     * Slimes that roll as tameable spawn empty-handed. The rest get a treasure from the loot table, falling back to
     * the treasure item, unless they already hold something.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, spawnType, data, tag);
        int tameableChance = PrimitiveMobsConfig.CONFIG.tameableSlimeChance.get();
        // The config value is a percentage: a roll of 0-99 below it makes the slime tameable, so
        // 25 gives a one-in-four chance, 0 turns taming off entirely and 100 or more makes every
        // spawn tameable.
        boolean tameable = tameableChance > 0 && this.f_19796_.m_188503_(100) < tameableChance;
        // A slime that already holds something keeps it, and a tameable one stays empty-handed so
        // it can later be fed the treasure item.
        if (!tameable && this.m_21205_().m_41619_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, ModLootTables.rollOne(level.m_6018_(), this.f_19796_, ModLootTables.TREASURE_SLIME_TREASURE, new ItemStack(Items.f_42518_)));
        }
        return result;
    }

    /**
     * On the client, the display color moves a step toward the target color each tick, and tame slimes now and then
     * show a particle above themselves.
     * On the server, a tame slime targets its owner so that it follows them, unless it is sitting, in which case it
     * drops any target.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            this.blendColor();
            // On average this happens once every 200 client ticks.
            if (this.isTame() && this.f_19796_.m_188503_(200) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123750_, this.m_20185_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()), this.m_20186_() + this.f_19796_.m_188501_() + 1, this.m_20189_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()), 0, 0, 0);
            }
            return;
        }

        if (this.isTame()) {
            if (this.isSitting()) {
                // This runs every server tick, so a sitting slime drops any target it picks up.
                this.m_6710_(null);
            } else if (this.m_5448_() == null) {
                // Targeting the owner makes the slime follow them
                this.m_6710_(this.getOwner());
            }
        }
    }

    /**
     * Sets the 0xRRGGBB color the display color blends toward, one step per client tick.
     */
    public void setColorTarget(int color) {
        this.targetColor = color;
    }

    /**
     * Moves each display channel one step toward the matching channel of the target color.
     */
    private void blendColor() {
        // For example, a target of 0x80C0FF gives 0x80 for red, 0xC0 for green and 0xFF for blue.
        this.displayRed = approach(this.displayRed, (this.targetColor >> 16) & 0xFF);
        this.displayGreen = approach(this.displayGreen, (this.targetColor >> 8) & 0xFF);
        this.displayBlue = approach(this.displayBlue, this.targetColor & 0xFF);
    }

    /**
     * Moves a single 0-255 channel toward the target by {@link #BLEND_STEP}, clamping to the target.
     */
    private static int approach(int current, int target) {
        if (current < target) {
            // For example, going from 255 to 0 takes 26 ticks: 25 steps of 10 reach 5, and the
            // last step is clamped to 0.
            return Math.min(target, current + BLEND_STEP);
        }
        return Math.max(target, current - BLEND_STEP);
    }

    /**
     * @return the 0xRRGGBB color for rendering.
     */
    public int getDisplayColor() {
        // Each channel stays in 0-255, so the shifted values never overlap when they are combined.
        return (this.displayRed << 16) | (this.displayGreen << 8) | this.displayBlue;
    }

    /**
     * Using an item on a Treasure Slime:
     * <ol>
     * <li>The treasure item on a wild, empty-handed slime tames it.
     * <li>The treasure item on a tame slime heals it.
     * <li>An empty hand from the owner toggles sitting.
     * <li>Any other item from the owner is taken by the slime, which drops what it held before.
     * </ol>
     * Everything else falls back to the default behaviour.
     *
     * @param player The player using the item
     * @param hand   The player's hand, only the main hand is handled here
     * @return The result of the interaction.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Off-hand use always gets the default behaviour.
        if (hand != InteractionHand.MAIN_HAND) {
            return super.m_6071_(player, hand);
        }

        ItemStack stack = player.m_21120_(hand);
        if (!this.isTame()) {
            // Only empty-handed wild slimes can be tamed
            if (stack.m_150930_(Items.f_42518_) && this.m_21205_().m_41619_()) {
                // The client only reports success. The taming itself happens on the server.
                if (this.m_9236_().f_46443_) {
                    return InteractionResult.SUCCESS;
                }
                this.tame(player, stack);
                return InteractionResult.CONSUME;
            }
            return super.m_6071_(player, hand);
        }

        // Any player can heal a tame slime this way, not just its owner.
        if (stack.m_150930_(Items.f_42518_)) {
            // Feeding a tame slime heals it
            if (this.m_9236_().f_46443_) {
                return InteractionResult.SUCCESS;
            }
            this.consume(player, stack);
            this.m_5634_(TAMED_HEALTH);
            this.spawnEffect(ParticleTypes.f_123750_);
            return InteractionResult.CONSUME;
        }

        // Sitting and item handoff are only for the owner. Other players fall back to the default
        // behaviour.
        if (!this.isOwnedBy(player)) {
            return super.m_6071_(player, hand);
        }

        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (stack.m_41619_()) {
            this.setSitting(!this.isSitting());
            this.spawnEffect(ParticleTypes.f_123758_);
        } else {
            // Drop the old item before taking one of the new one
            if (!this.m_21205_().m_41619_()) {
                this.m_5552_(this.m_21205_().m_41777_(), 0F);
            }
            // The slime holds a single copy of the item, and the player's stack then loses one.
            this.m_8061_(EquipmentSlot.MAINHAND, stack.m_255036_(1));
            this.consume(player, stack);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Makes the player the owner, raises the slime to tame health and keeps it from despawning.
     */
    private void tame(Player player, ItemStack stack) {
        // The item is used up first, then ownership and the tame max health are applied.
        this.consume(player, stack);
        this.setOwnerUuid(player.m_20148_());
        this.m_21051_(Attributes.f_22276_).m_22100_(TAMED_HEALTH);
        // The current health is set after the max health is raised, so the slime starts out fully
        // healed at 20.
        this.m_21153_(TAMED_HEALTH);
        this.m_21530_();
        this.m_21573_().m_26573_();
        this.spawnEffect(ParticleTypes.f_123750_);
    }

    private void consume(Player player, ItemStack stack) {
        // When this player flag is set, the player's stack is left unchanged.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    /**
     * Sends a small burst of the given particle above the slime to clients.
     */
    private void spawnEffect(ParticleOptions particle) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(particle, this.m_20185_(), this.m_20186_() + 0.5 + this.m_20206_(), this.m_20189_(), 7, this.m_20205_(), 0.5, this.m_20205_(), 0.02);
        }
    }

    /**
     * A dying slime larger than size 1 splits into smaller Treasure Slimes; a tame one also drops its held item.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        int size = this.m_33632_();
        // Splitting happens only on the server and only for sizes above 1, so size-1 slimes never
        // split.
        if (!this.m_9236_().f_46443_ && size > 1 && this.m_21224_()) {
            this.splitInto(size);
            // Size 1 keeps the base slime from splitting a second time into plain children.
            this.m_7839_(1, false);
            if (this.isTame() && !this.m_21205_().m_41619_()) {
                this.m_5552_(this.m_21205_().m_41777_(), 1F);
            }
        }
        super.m_142687_(reason);
    }

    /**
     * Spawns the half-size children, which keep the name, AI, invulnerability and persistence of this slime. Tame
     * children keep the owner; wild children each carry a copy of the held item.
     */
    private void splitInto(int size) {
        Component name = this.m_7770_();
        boolean noAi = this.m_21525_();
        // For size 4 this gives a spread of 1 block and children of size 2. An odd size rounds
        // down, so size 3 also gives size-1 children.
        float spread = size / 4F;
        int childSize = size / 2;
        // Two to four children
        int count = 2 + this.f_19796_.m_188503_(3);
        for (int i = 0; i < count; i++) {
            // The children sit on the corners of a square whose side is the spread. i = 0, 1, 2, 3
            // give offsets (-0.5, -0.5), (+0.5, -0.5), (-0.5, +0.5) and (+0.5, +0.5) times the
            // spread, so with four children each one takes a different corner.
            float offsetX = ((i % 2) - 0.5F) * spread;
            float offsetZ = ((i / 2) - 0.5F) * spread;
            TreasureSlime child = (TreasureSlime) this.m_6095_().m_20615_(this.m_9236_());
            // If a child cannot be created, no further children are made, but the ones already
            // added stay in the world.
            if (child == null) {
                return;
            }
            if (this.m_21532_()) {
                child.m_21530_();
            }
            child.m_6593_(name);
            child.m_21557_(noAi);
            child.m_20331_(this.m_20147_());
            child.m_7839_(childSize, true);
            if (this.isTame()) {
                // Tame children have the same owner, start at full tame health, and get no copy of
                // the held item.
                child.setOwnerUuid(this.getOwnerUuid());
                child.m_21051_(Attributes.f_22276_).m_22100_(TAMED_HEALTH);
                child.m_21153_(TAMED_HEALTH);
            } else {
                // Each wild child gets its own copy, so the held item is multiplied by the split
                // and is only dropped once the slimes reach size 1.
                child.m_8061_(EquipmentSlot.MAINHAND, this.m_21205_().m_41777_());
            }
            child.m_7678_(this.m_20185_() + offsetX, this.m_20186_() + 0.5, this.m_20189_() + offsetZ, this.f_19796_.m_188501_() * 360F, 0F);
            this.m_9236_().m_7967_(child);
        }
    }

    /**
     * Only the smallest slime drops its held item on death; larger ones pass it on when they split.
     */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Only size-1 slimes drop here. Larger slimes pass their item to their children when they
        // split.
        if (this.m_33632_() == 1 && !this.m_21205_().m_41619_()) {
            this.m_5552_(this.m_21205_().m_41777_(), 1F);
        }
    }

    /**
     * Touching the owner does nothing.
     */
    @Override
    public void m_6123_(Player player) {
        if (!this.isOwnedBy(player)) {
            super.m_6123_(player);
        }
    }

    @Override
    protected boolean m_7483_() {
        return !this.isTame() && super.m_7483_();
    }

    /**
     * Tame slimes are immune to these damage types.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.isTame() && (source.m_276093_(DamageTypes.f_268612_) || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268722_))) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Tame slimes never despawn.
     */
    public boolean m_6785_(double distance) {
        return !this.isTame();
    }

    /**
     * @return {@code true} if this slime has an owner.
     */
    public boolean isTame() {
        // Being tame means having an owner, so clearing the owner UUID makes the slime wild again.
        return this.getOwnerUuid() != null;
    }

    @Nullable
    public UUID getOwnerUuid() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public void setOwnerUuid(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid));
    }

    /**
     * @return true if the given player is the owner of this slime
     */
    public boolean isOwnedBy(Player player) {
        // A wild slime has a null owner, so this is never true for it.
        return player.m_20148_().equals(this.getOwnerUuid());
    }

    /**
     * @return the owner if the slime is tame and the owner is a player in this level, otherwise null.
     */
    @Nullable
    public LivingEntity getOwner() {
        UUID uuid = this.getOwnerUuid();
        // Returns null when the owner is not in this level, which leaves the slime without a
        // target.
        return uuid == null ? null : this.m_9236_().m_46003_(uuid);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(SITTING, sitting);
    }

    /**
     * Keeps a sitting tame slime from jumping or moving.
     */
    private class SitStillGoal extends Goal {
        SitStillGoal() {
            this.m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
        }

        /**
         * Whether this goal should start for this slime. Only happens when we're tamed and sitting.
         *
         * @return Whether this goal should start for this slime.
         */
        public boolean m_8036_() {
            // The goal only runs while the slime is both tame and sitting.
            return TreasureSlime.this.isTame() && TreasureSlime.this.isSitting();
        }

        /**
         * Stops the slime in place.
         */
        public void m_8056_() {
            TreasureSlime.this.m_21564_(0F);
            TreasureSlime.this.m_21573_().m_26573_();
        }
    }

    @Override
    public void m_7380_(CompoundTag root) {
        super.m_7380_(root);
        UUID owner = this.getOwnerUuid();
        if (owner != null) {
            root.m_128362_("Owner", owner);
        }
        root.m_128379_("Sitting", this.isSitting());
    }

    @Override
    public void m_7378_(CompoundTag root) {
        super.m_7378_(root);
        // A missing "Owner" key clears the owner, so loading a tag without it makes the slime
        // wild.
        this.setOwnerUuid(root.m_128403_("Owner") ? root.m_128342_("Owner") : null);
        this.setSitting(root.m_128471_("Sitting"));
        // Loaded tame slimes get the tame max health again.
        if (this.isTame()) {
            this.m_21051_(Attributes.f_22276_).m_22100_(TAMED_HEALTH);
        }
    }

}

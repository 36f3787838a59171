/*
 * A spider that grows through item feeding, can be dyed and tamed, is rideable once fully grown,
 * and can belong to a MotherSpider. Growth, owner, eye color and follow state live in synced
 * entity data, and any change to growth resizes the entity through SIZES. When the owner entity is
 * a MotherSpider, m_8119_ periodically calls m_20329_ on her and leaves via m_8127_ to take her
 * target, and m_6469_ angers her when this spider is hurt. m_6071_ tries feeding, dyeing and
 * boarding, then the shared PrimitiveTameable handling, in that order.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.entity.PrimitiveTameable;
import com.wellevo.primitive_mobs.entity.ai.PrimitiveFollowOwnerGoal;
import com.wellevo.primitive_mobs.entity.ai.PrimitiveSitGoal;
import com.wellevo.primitive_mobs.entity.ai.SpiderAttackGoal;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BabySpider extends Spider implements PrimitiveTameable, PlayerRideableJumping {
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(BabySpider.class,
            EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> GROWTH = SynchedEntityData.m_135353_(BabySpider.class,
            EntityDataSerializers.f_135028_);
    /**
     * Only the low four bits hold the color id; setEyeColor keeps the high four bits as they were.
     */
    private static final EntityDataAccessor<Byte> EYE_COLOR = SynchedEntityData.m_135353_(BabySpider.class,
            EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> FOLLOW_STATE = SynchedEntityData.m_135353_(BabySpider.class,
            EntityDataSerializers.f_135027_);

    public static final int MAX_GROWTH = 5;
    /**
     * One row per growth level, 0 to MAX_GROWTH, each holding the two values given to
     * EntityDimensions.m_20395_.
     */
    private static final float[][] SIZES = {
            {0.5F, 0.3F}, {0.7F, 0.4F}, {0.9F, 0.5F}, {1.1F, 0.6F}, {1.3F, 0.7F}, {1.5F, 0.8F}
    };

    /**
     * Starts at a random value below 100, so the first mount attempt in m_8119_ comes after a
     * varying number of calls.
     */
    private int rideAttemptDelay = f_19796_.m_188503_(100);
    /**
     * Set by m_7888_ and m_7199_, and consumed in m_274498_ only while m_20096_ holds, so an
     * earlier request waits until then.
     */
    private boolean jumpPending;

    public BabySpider(EntityType<? extends BabySpider> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new PrimitiveSitGoal<>(this));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(4, new SpiderAttackGoal(this, 2.0F));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new PrimitiveFollowOwnerGoal<>(this, 1.0D, 8.0F, 2.0F));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(GROWTH, 0);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(EYE_COLOR, (byte) 0);
        this.f_19804_.m_135372_(FOLLOW_STATE, (byte) FollowState.FOLLOWING.ordinal());
    }

    public int getGrowthLevel() {
        return this.f_19804_.m_135370_(GROWTH);
    }

    public void setGrowthLevel(int growth) {
        // Clamps to 0..MAX_GROWTH, so 7 stores 5 and -2 stores 0; this also covers values read in
        // m_7378_.
        this.f_19804_.m_135381_(GROWTH, Math.max(0, Math.min(MAX_GROWTH, growth)));
        this.m_6210_();  // Recalculate dimensions
    }

    public DyeColor getEyeColor() {
        return DyeColor.m_41053_(this.f_19804_.m_135370_(EYE_COLOR) & 0x0F);
    }

    public void setEyeColor(DyeColor color) {
        // Replaces just the low nibble: a stored 0x20 with color id 3 becomes 0x23.
        this.f_19804_.m_135381_(EYE_COLOR, (byte) ((this.f_19804_.m_135370_(EYE_COLOR) & 0xF0) | (color.m_41060_() & 0x0F)));
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Growth can also change through synced data without setGrowthLevel, so the dimensions are
        // refreshed here as well.
        if (GROWTH.equals(key)) {
            this.m_6210_();
        }

        super.m_7350_(key);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        final float[] size = SIZES[Math.min(this.getGrowthLevel(), MAX_GROWTH)];
        return EntityDimensions.m_20395_(size[0], size[1]);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
        // Eye height is half of the dimensions' f_20378_.
        return size.f_20378_ / 2;
    }

    @Nullable
    public Entity getOwnerEntity() {
        final UUID ownerId = this.getOwnerUuid();
        // Resolves the owner only on a ServerLevel; on any other level this is null.
        return ownerId != null && this.m_9236_() instanceof ServerLevel level ? level.m_8791_(ownerId) : null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // When f_46443_ is set, only unowned spiders spawn the particle, offset on each axis
            // by the difference of two m_188501_ values, and the return keeps the rest of m_8119_
            // from running.
            if (this.getOwnerUuid() == null) {
                this.m_9236_().m_7106_(ParticleTypes.f_123769_,
                        this.m_20185_() + (f_19796_.m_188501_() - f_19796_.m_188501_()),
                        this.m_20186_() + 1 + (f_19796_.m_188501_() - f_19796_.m_188501_()),
                        this.m_20189_() + (f_19796_.m_188501_() - f_19796_.m_188501_()),
                        0, 0, 0);
            }
            return;
        }

        // When m_20202_ is a MotherSpider with a target, the spider calls m_8127_, takes that
        // target and restarts the mount counter.
        if (this.m_20202_() instanceof MotherSpider mother && mother.m_5448_() != null) {
            this.m_8127_();
            this.m_6710_(mother.m_5448_());
            this.rideAttemptDelay = 0;
        }

        // After the counter passes 100 it tries m_20329_ on its MotherSpider owner, but only when
        // m_20160_ is false for her and neither of them has a target.
        if (++this.rideAttemptDelay > 100) {
            this.rideAttemptDelay = 0;
            if (this.getOwnerEntity() instanceof MotherSpider mother &&
                    !mother.m_20160_() && mother.m_5448_() == null && this.m_5448_() == null) {
                this.m_20329_(mother);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage of type DamageTypes.f_268612_ is refused while m_20159_ holds.
        if (source.m_276093_(DamageTypes.f_268612_) && this.m_20159_()) {
            return false;
        }

        // The mother is angered and targets a living attacker, and the damage still goes through
        // super.
        if (this.getOwnerEntity() instanceof MotherSpider mother) {
            mother.setAngry(true);
            if (source.m_7639_() instanceof LivingEntity entity) {
                mother.m_6710_(entity);
            }
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        final ItemStack stack = player.m_21120_(hand);

        // Each branch returns SUCCESS without changing anything when f_46443_ is set, and
        // otherwise does the work and returns CONSUME; feeding and dyeing are checked before
        // boarding and taming.
        if (stack.m_150930_(Items.f_42592_) && this.getGrowthLevel() < MAX_GROWTH) {
            if (this.m_9236_().f_46443_) {
                return InteractionResult.SUCCESS;
            }
            grow(player, stack);
            return InteractionResult.CONSUME;
        }

        // Dyeing applies only to a different color, and the dye is kept when the player's
        // m_150110_().f_35937_ flag is set.
        if (stack.m_41720_() instanceof DyeItem dye && dye.m_41089_() != this.getEyeColor()) {
            if (this.m_9236_().f_46443_) {
                return InteractionResult.SUCCESS;
            }
            this.setEyeColor(dye.m_41089_());
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return InteractionResult.CONSUME;
        }

        // Boarding needs the owner, full growth, m_20160_ false for the spider and m_36341_ false
        // for the player.
        if (this.isTamed() && this.isOwnedBy(player) && this.getGrowthLevel() >= MAX_GROWTH &&
                !this.m_20160_() && !player.m_36341_()) {
            if (this.m_9236_().f_46443_) {
                return InteractionResult.SUCCESS;
            }
            player.m_20329_(this);
            return InteractionResult.CONSUME;
        }

        final InteractionResult result = PrimitiveTameable.interact(this, player, hand);
        // A PASS from the tameable handling falls back to Spider's own interaction.
        return result == InteractionResult.PASS ? super.m_6071_(player, hand) : result;
    }

    private void grow(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        this.setGrowthLevel(this.getGrowthLevel() + 1);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1,
                    this.m_20189_(), 8, 0.5D, 0.5D, 0.5D, 0.0D);
        }

        // Runs only on the step that reaches MAX_GROWTH, since feeding is refused at full growth.
        // It rolls a random eye color, passes a value from 0.3 up to 0.4 to m_22100_ for f_22279_,
        // raises f_22276_ to 30 and sets m_21153_ to 30.
        if (this.getGrowthLevel() == MAX_GROWTH) {
            this.setEyeColor(DyeColor.m_41053_(this.f_19796_.m_188503_(DyeColor.values().length)));
            this.m_21051_(Attributes.f_22279_).m_22100_(0.3D + this.f_19796_.m_188501_() * 0.1D);
            this.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
            this.m_21153_(30.0f);
        }
    }

    @Override
    public boolean m_6147_() {
        // Beyond Spider's own rule, a full block (per m_60838_) on any of the four horizontal
        // sides also counts.
        if (super.m_6147_()) {
            return true;
        }

        final BlockPos pos = this.m_20183_();
        // One mutable position is reused: each m_122159_ call moves it to the next neighbour, and
        // that neighbour is tested before the next move.
        final BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        return this.isFullBlock(mut.m_122159_(pos, Direction.EAST)) || this.isFullBlock(mut.m_122159_(pos, Direction.WEST)) ||
                this.isFullBlock(mut.m_122159_(pos, Direction.SOUTH)) || this.isFullBlock(mut.m_122159_(pos, Direction.NORTH));
    }

    private boolean isFullBlock(BlockPos pos) {
        return this.m_9236_().m_8055_(pos).m_60838_(this.m_9236_(), pos);
    }

    @Override
    public boolean m_6094_() {
        return !this.m_20160_();
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // Only a fully grown spider is controlled, and only by a player as its m_146895_ entity.
        return this.getGrowthLevel() >= MAX_GROWTH && this.m_146895_() instanceof Player player ? player : null;
    }

    @Override
    protected Vec3 m_274312_(Player player, Vec3 travel) {
        final float zForce = player.f_20902_;
        // Side input is halved, forward input is kept and backward input is halved, so an f_20902_
        // of -1 gives -0.5.
        return new Vec3(0.5D * player.f_20900_, 0, zForce > 0 ? zForce : 0.5D * zForce);
    }

    protected float m_245547_(Player player) {
        // Ridden speed is the f_22279_ value divided by 1.5; for example, 0.36 gives 0.24.
        return (float) this.m_21133_(Attributes.f_22279_) / 1.5f;
    }

    protected void m_274498_(Player player, Vec3 travel) {
        super.m_274498_(player, travel);
        // Takes the player's m_146908_ and half of m_146909_, then aligns f_19859_, f_20883_ and
        // f_20885_ with the new m_146908_.
        this.m_19915_(player.m_146908_(), player.m_146909_() * 0.5F);
        this.f_19859_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.f_20883_;
        if (this.jumpPending && this.m_20096_()) {
            this.jumpPending = false;
            this.m_6135_();
        }
    }

    protected float m_6118_() {
        return 0.62f;
    }

    @Override
    public void m_7888_(int power) {
        // Power is ignored, and any request just sets jumpPending.
        this.jumpPending = true;
    }

    @Override
    public boolean m_7132_() {
        // m_7132_ is true only at full growth.
        return this.getGrowthLevel() >= MAX_GROWTH;
    }

    @Override
    public void m_7199_(int power) {
        this.jumpPending = true;
    }

    @Override
    public void m_8012_() {}

    @Override
    public boolean isTamingFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42583_);
    }

    @Nullable
    public UUID getOwnerUuid() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public void setOwnerUuid(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid));
    }

    public FollowState getFollowState() {
        // Follow state is synced as its ordinal, so reordering the FollowState constants changes
        // what stored bytes mean.
        return FollowState.byId(this.f_19804_.m_135370_(FOLLOW_STATE));
    }

    public void setFollowState(FollowState state) {
        this.f_19804_.m_135381_(FOLLOW_STATE, (byte) state.ordinal());
    }

    @Override
    public boolean isTamed() {
        // A MotherSpider owner does not count as tamed; where getOwnerEntity yields null, which is
        // so on any non-ServerLevel, any owner UUID counts.
        return this.getOwnerUuid() != null && !(this.getOwnerEntity() instanceof MotherSpider);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        PrimitiveTameable.save(this, nbt);
        // Growth and EyeColor are written after the shared tameable data and are read back under
        // the same keys in m_7378_.
        nbt.m_128405_("Growth", this.getGrowthLevel());
        nbt.m_128344_("EyeColor", (byte) this.getEyeColor().m_41060_());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        PrimitiveTameable.load(this, nbt);
        this.setGrowthLevel(nbt.m_128451_("Growth"));
        this.setEyeColor(DyeColor.m_41053_(nbt.m_128445_("EyeColor")));
    }
}

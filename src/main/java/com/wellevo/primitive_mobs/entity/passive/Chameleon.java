package com.wellevo.primitive_mobs.entity.passive;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.entity.PrimitiveTameable;
import com.wellevo.primitive_mobs.entity.ai.PrimitiveFollowOwnerGoal;
import com.wellevo.primitive_mobs.entity.ai.PrimitiveSitGoal;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A tameable lizard that changes its color to match the ground block it is
 * standing on.
 *
 * <p>The server samples the block beneath the chameleon every few ticks and
 * syncs its map color to the client. The client steps its display color
 * toward the synced color by a fixed amount per tick, so color changes read
 * as a gradual shift.</p>
 */
public class Chameleon extends Animal implements PrimitiveTameable {

  private static final EntityDataAccessor<Optional<UUID>> OWNER =
      SynchedEntityData.m_135353_(Chameleon.class, EntityDataSerializers.f_135041_);
  /**
   * The server-side target skin color as an RGB int.
   */
  private static final EntityDataAccessor<Integer> SKIN_COLOR =
      SynchedEntityData.m_135353_(Chameleon.class, EntityDataSerializers.f_135028_);
  private static final EntityDataAccessor<Byte> FOLLOW_STATE =
      SynchedEntityData.m_135353_(Chameleon.class, EntityDataSerializers.f_135027_);

  /**
   * Green: the color before the ground is first sampled.
   */
  private static final int DEFAULT_COLOR = 0x00_7D19;
  /**
   * Re-sample the ground this often, in ticks.
   */
  private static final int COLOR_SAMPLE_INTERVAL = 10;
  /**
   * Per-tick change of each color channel toward the target tint.
   */
  private static final int BLEND_STEP = 4;

  /**
   * Client-only smoothed display color, one field per channel.
   */
  private int displayRed = 0;
  /**
   * These start values match DEFAULT_COLOR (0x007D19 is red 0, green 125, blue 25), so a fresh
   * chameleon does not visibly blend on its first ticks.
   */
  private int displayGreen = 125;
  private int displayBlue = 25;

  public Chameleon(EntityType<? extends Chameleon> type, Level level) {
    super(type, level);
    // Step up one-block ledges like a player.
    this.m_274367_(1.0F);
  }

  public static AttributeSupplier.Builder createAttributes() {
    return Animal.m_21552_()
        .m_22268_(Attributes.f_22276_, 8.0)
        .m_22268_(Attributes.f_22279_, 0.2);
  }

  // ---------------------------------------------------------------------
  // Goals
  // ---------------------------------------------------------------------

  @Override
  protected void m_8099_() {
    this.f_21345_.m_25352_(0, new FloatGoal(this));
    this.f_21345_.m_25352_(1, new PrimitiveSitGoal<>(this));
    this.f_21345_.m_25352_(2, new PanicGoal(this, 1.25));
    this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
    this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1));
    // Follows at speed 1.1, starting beyond 8 blocks and stopping within 3.
    this.f_21345_.m_25352_(5, new PrimitiveFollowOwnerGoal<>(this, 1.1, 8.0F, 3.0F));
    this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
    this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
    this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
  }

  // ---------------------------------------------------------------------
  // Synced data / color sampling
  // ---------------------------------------------------------------------

  @Override
  protected void m_8097_() {
    super.m_8097_();
    // Defines must cover every accessor before any get or set; the owner starts empty and the
    // follow state starts as wandering.
    this.f_19804_.m_135372_(SKIN_COLOR, DEFAULT_COLOR);
    this.f_19804_.m_135372_(OWNER, Optional.empty());
    this.f_19804_.m_135372_(FOLLOW_STATE, (byte) PrimitiveTameable.FollowState.WANDERING.ordinal());
  }

  @Override
  public void m_8119_() {
    super.m_8119_();

    // The client only blends and the server only samples, so the synced target is written from one
    // side only.
    if (this.m_9236_().f_46443_) {
      this.blendTowardsTargetColor();
    } else if (this.f_19797_ % COLOR_SAMPLE_INTERVAL == 0) {
      this.sampleGroundColor();
    }
  }

  /**
   * Server only: read the block at the chameleon's feet, or the one below
   * it when that is air, and sync its map color.
   */
  private void sampleGroundColor() {
    BlockPos pos = this.m_20183_();
    BlockState state = this.m_9236_().m_8055_(pos);
    // Standing on a slab or carpet puts the feet inside a non-air block; on a full block the feet
    // are in air, so the block below is read instead.
    if (state.m_60795_()) {
      pos = pos.m_7495_();
      state = this.m_9236_().m_8055_(pos);
    }
    // Both blocks air (mid-jump, falling): keep the current target rather than sampling nothing.
    if (state.m_60795_()) {
      return;
    }

    int color = state.m_284242_(this.m_9236_(), pos).f_283871_;
    // A map color of 0 means no color, so it is ignored; skipping unchanged values avoids needless
    // sync traffic.
    if (color != 0 && color != this.f_19804_.m_135370_(SKIN_COLOR)) {
      this.f_19804_.m_135381_(SKIN_COLOR, color);
    }
  }

  /**
   * Client only: step {@link #displayRed}/{@link #displayGreen}/{@link #displayBlue} a fixed amount toward
   * the synced target tint.
   */
  private void blendTowardsTargetColor() {
    int target = this.f_19804_.m_135370_(SKIN_COLOR);
    // Each channel is unpacked from 0xRRGGBB and moved at most 4 per tick, so a full swing of 255
    // takes 64 ticks, about three seconds.
    this.displayRed = approach(this.displayRed, (target >> 16) & 0xFF);
    this.displayGreen = approach(this.displayGreen, (target >> 8) & 0xFF);
    this.displayBlue = approach(this.displayBlue, target & 0xFF);
  }

  /**
   * Moves current toward goal by BLEND_STEP without overshooting, e.g. 123 toward 125 gives 125,
   * not 127; equal values return unchanged.
   */
  private static int approach(int current, int goal) {
    if (current < goal) {
      return Math.min(goal, current + BLEND_STEP);
    }
    return Math.max(goal, current - BLEND_STEP);
  }

  /**
   * Client only: the current smoothed RGB tint to apply to the body texture.
   */
  public int getDisplayColor() {
    // Channels stay in 0..255 because approach never passes a goal taken from an 8-bit mask, so
    // the shifts cannot overlap.
    return (this.displayRed << 16) | (this.displayGreen << 8) | this.displayBlue;
  }

  // ---------------------------------------------------------------------
  // Taming
  // ---------------------------------------------------------------------

  @Override
  public InteractionResult m_6071_(Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);
    // Breeding food offered to an untamed chameleon goes straight to the
    // vanilla interaction.
    if (this.m_6898_(stack) && !this.isTamed()) {
      return super.m_6071_(player, hand);
    }
    // A PASS from the taming handler falls through to the vanilla interaction, so non-taming items
    // still behave normally.
    InteractionResult result = PrimitiveTameable.interact(this, player, hand);
    return result == InteractionResult.PASS ? super.m_6071_(player, hand) : result;
  }

  @Override
  public boolean m_6898_(ItemStack stack) {
    return stack.m_150930_(Items.f_42592_);
  }

  @Override
  public boolean isTamingFood(ItemStack stack) {
    return stack.m_150930_(Items.f_42591_);
  }

  // ---------------------------------------------------------------------
  // Breeding / misc
  // ---------------------------------------------------------------------

  @Override
  @Nullable
  public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
    return ModEntities.CHAMELEON.get().m_20615_(level);
  }

  @Override
  protected float m_6121_() {
    return 0.4F;
  }

  // Tameable -----

  @Override
  @Nullable
  public UUID getOwnerUuid() {
    return this.f_19804_.m_135370_(OWNER).orElse(null);
  }

  @Override
  public void setOwnerUuid(@Nullable UUID uuid) {
    this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid));
  }

  @Override
  public FollowState getFollowState() {
    return FollowState.byId(this.f_19804_.m_135370_(FOLLOW_STATE));
  }

  @Override
  public void setFollowState(FollowState state) {
    this.f_19804_.m_135381_(FOLLOW_STATE, (byte) state.ordinal());
  }

  @Override
  public void m_7380_(CompoundTag tag) {
    super.m_7380_(tag);
    PrimitiveTameable.save(this, tag);
    // The target color is saved so a reloaded chameleon keeps its tint instead of resetting to
    // green; it is restored only when the key exists, so older saves keep the default.
    tag.m_128405_("SkinColor", this.f_19804_.m_135370_(SKIN_COLOR));
  }

  @Override
  public void m_7378_(CompoundTag tag) {
    super.m_7378_(tag);
    PrimitiveTameable.load(this, tag);
    if (tag.m_128441_("SkinColor")) {
      this.f_19804_.m_135381_(SKIN_COLOR, tag.m_128451_("SkinColor"));
    }
  }

  public static boolean checkSpawnRules(EntityType<Chameleon> type, ServerLevelAccessor level,
                                        MobSpawnType spawnType, BlockPos pos, RandomSource random) {
    return m_218104_(type, level, spawnType, pos, random);
  }
}

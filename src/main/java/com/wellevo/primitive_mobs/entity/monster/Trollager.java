/*
 * A hostile mob with three attack actions (throw, smash, melee), which performAction dispatches
 * and TrollagerAttackGoal calls. It shares three synced values between server and client: an
 * animation state, the block-state id of the block it throws, and a stone flag. On the server,
 * each tick copies a rider's target, clears dead targets and rescans the ground for a throwable
 * block, while m_8107_ decides petrification before the base logic runs. Animation progress
 * advances on whichever side ticks, and the thrown block and stone flag are saved to and restored
 * from the entity tag.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModSounds;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.ai.TrollagerAttackGoal;
import com.wellevo.primitive_mobs.entity.projectile.ThrownBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Trollager extends Monster {
    /**
     * Action codes for performAction; the switch has no default, so any other value does nothing.
     */
    public static final int ACTION_THROW = 0;
    public static final int ACTION_SMASH = 1;
    public static final int ACTION_MELEE = 2;

    /**
     * Any change to this value makes tickAnimation reset animationProgress to 0.
     */
    private static final EntityDataAccessor<Integer> ANIMATION_STATE = SynchedEntityData
            .m_135353_(Trollager.class, EntityDataSerializers.f_135028_);
    /**
     * Holds an integer made by Block.m_49956_, which getThrownBlockState turns back into a
     * BlockState; the same integer is saved under "ThrownBlock".
     */
    private static final EntityDataAccessor<Integer> THROWN_BLOCK = SynchedEntityData
            .m_135353_(Trollager.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> STONE = SynchedEntityData
            .m_135353_(Trollager.class, EntityDataSerializers.f_135035_);

    /**
     * Last animation state seen by tickAnimation. It is not synced, so server and client each
     * track their own copy.
     */
    private int previousAnimationState;
    /**
     * Runs from 0 to 1 in steps of 0.01, so it reaches 1 after 100 calls to tickAnimation; it
     * holds its value while stone.
     */
    private float animationProgress;
    /**
     * A one-shot flag that updatePetrification clears as it reads it, so a caller must call
     * setSupported(true) again before every m_8107_ to keep the mob out of stone form.
     */
    private boolean supported;
    /**
     * The last column and floor height that pickThrowableBlock scanned; starting at
     * Integer.MIN_VALUE makes the first call scan instead of matching a cached position.
     */
    private int scannedX = Integer.MIN_VALUE;
    private int scannedY = Integer.MIN_VALUE;
    private int scannedZ = Integer.MIN_VALUE;

    public Trollager(EntityType<? extends Trollager> type, Level level) {
        super(type, level);
        this.f_21364_ = 20;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    @Override
    protected void m_8099_() {
        // Movement goals go to f_21345_ and targeting goals to f_21346_, each ordered by its own
        // numbers; in the targeting list, striking back at whatever hurt it comes before seeking
        // players or iron golems.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TrollagerAttackGoal(this, 1.25D, 2.5F, 20.0F));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    protected void m_8097_() {
        // super must run first so the base entries are defined before these three are added.
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION_STATE, 0);
        // The default is the id of the default state of Blocks.f_50069_, kept until
        // pickThrowableBlock finds a full block.
        this.f_19804_.m_135372_(THROWN_BLOCK, Block.m_49956_(Blocks.f_50069_.m_49966_()));
        this.f_19804_.m_135372_(STONE, false);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData data,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData spawnGroupData = super.m_6518_(level, difficulty, spawnType, data, tag);
        // occasionally spawns with a goblin rider
        if (this.f_19796_.m_188503_(20) == 0) {
            // If creation returns null, no rider is added and spawning goes on normally; otherwise
            // the goblin copies this mob's position and yaw, is set up as MobSpawnType.JOCKEY and
            // is passed this mob through m_20329_.
            Goblin goblin = ModEntities.GOBLIN.get().m_20615_(level.m_6018_());
            if (goblin != null) {
                goblin.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                goblin.m_6518_(level, difficulty, MobSpawnType.JOCKEY, null, null);
                goblin.m_20329_(this);
            }
        }
        return spawnGroupData;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            tickRider();
            // A target that no longer passes m_6084_ is dropped here, so the attack goal does not
            // keep chasing it.
            if (this.m_5448_() != null && !this.m_5448_().m_6084_()) {
                this.m_6710_(null);
            }
            // The throwable block is refreshed from spawn onwards and paused only while a throw
            // winds up and is thrown, when the renderer shows it. The check runs when f_19797_ is
            // a multiple of 5.
            if (getAnimationState() != TrollagerAttackGoal.THROW_WINDUP && getAnimationState() != TrollagerAttackGoal.THROWING && this.f_19797_ % 5 == 0) {
                pickThrowableBlock();
            }
        }
        // Runs on both sides, outside the server check, so the client's progress advances too.
        tickAnimation();
        if (isStone()) {
            tickPetrified();
        }
    }

    private void tickRider() {
        if (!this.m_20160_()) {
            return;
        }
        // Copies the rider's target only when the rider is a Mob with a non-null target; a rider
        // with no target never clears this mob's own target.
        if (this.m_146895_() instanceof Mob rider && rider.m_5448_() != null) {
            this.m_6710_(rider.m_5448_());
        }
        if (this.f_19862_) {
            this.m_6135_();
        }
    }

    private void tickPetrified() {
        // Runs every tick while stone, so any path or target set earlier in the tick is undone;
        // setStone(false) is what reverses this through m_21557_(false).
        this.m_21557_(true);
        this.m_21573_().m_26573_();
        this.m_6710_(null);
        // Riders are removed only on the server.
        if (!this.m_9236_().f_46443_ && this.m_20160_()) {
            this.m_20153_();
        }
    }

    private void tickAnimation() {
        // While stone, the animation freezes: neither the state change check nor the progress step
        // runs.
        if (isStone()) {
            return;
        }
        if (previousAnimationState != getAnimationState()) {
            previousAnimationState = getAnimationState();
            animationProgress = 0;
        }
        // Example: a switch to THROW_WINDUP sets progress to 0, then it goes 0.01, 0.02 and so on,
        // clamping at 1.0 from the 100th call.
        animationProgress = Math.min(1.0f, animationProgress + 0.01f);
    }

    @Override
    public void m_8107_() {
        if (!this.m_9236_().f_46443_) {
            // Decided on the server before super.m_8107_, so the stone flag is already current for
            // the rest of that call.
            updatePetrification();
        }
        super.m_8107_();
    }

    // turns to stone in daylight under open sky unless wearing a helmet or supported
    private void updatePetrification() {
        // Support turns stone off for this call only; if setSupported(true) was called once, the
        // next call falls back to the exposure check.
        if (supported) {
            setStone(false);
            supported = false;
            return;
        }
        // All three conditions must hold; the sky check uses the block at eye height (m_20188_),
        // not at the feet, and if any condition fails setStone(false) reverts the mob.
        boolean exposed = this.m_9236_().m_46461_()
                && this.m_9236_().m_45527_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_()))
                && m_6844_(EquipmentSlot.HEAD).m_41619_();
        setStone(exposed);
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    // remembers the first full block below as the block to throw
    private void pickThrowableBlock() {
        // floorY is the bottom of the bounding box, floored. The cache is updated before the scan,
        // so a scan that finds nothing is not repeated until the mob changes column or floor
        // height.
        int floorY = Mth.m_14107_(m_20191_().f_82289_);
        if (m_146903_() == scannedX && m_146907_() == scannedZ && floorY == scannedY) {
            return;
        }
        scannedX = m_146903_();
        scannedZ = m_146907_();
        scannedY = floorY;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Checks the 63 blocks below floorY, starting one block down. For example, with the bottom
        // at y 64.0 it checks y 63 down to y 1; if no block passes m_60838_, THROWN_BLOCK keeps
        // its old value.
        for (int i = 1; i < 64; i++) {
            cursor.m_122178_(scannedX, floorY - i, scannedZ);
            BlockState state = this.m_9236_().m_8055_(cursor);
            if (state.m_60838_(this.m_9236_(), cursor)) {
                this.f_19804_.m_135381_(THROWN_BLOCK, Block.m_49956_(state));
                return;
            }
        }
    }

    public BlockState getThrownBlockState() {
        return Block.m_49803_(this.f_19804_.m_135370_(THROWN_BLOCK));
    }

    public void performAction(LivingEntity target, int action) {
        switch (action) {
            case ACTION_THROW -> throwBlock(target);
            case ACTION_SMASH -> smash(target);
            case ACTION_MELEE -> melee();
        }
    }

    private void throwBlock(LivingEntity target) {
        if (!this.m_9236_().f_46443_) {
            // Spawned only on the server, 4 blocks above the feet; the sound below plays on both
            // sides.
            ThrownBlock block = new ThrownBlock(this.m_9236_(), this.m_20185_(), this.m_20186_() + 4.0D, this.m_20189_(), this, getThrownBlockState());
            // Velocity is the offset divided by 18, plus 0.5 upward. Example: a target 18 blocks
            // east at the same feet height gives x velocity 1.0 and y velocity -4/18 + 0.5, about
            // 0.28.
            block.m_20334_(
                    (target.m_20185_() - block.m_20185_()) / 18.0D,
                    (target.m_20186_() - block.m_20186_()) / 18.0D + 0.5D,
                    (target.m_20189_() - this.m_20189_()) / 18.0D);
            this.m_9236_().m_7967_(block);
        }
        playAttackSound();
    }

    private void smash(LivingEntity target) {
        // Keeps only the horizontal look direction and scales it to length 1. When looking
        // straight up or down the length is 0, so the values stay unscaled and the blast lands
        // almost on the mob.
        Vec3 look = this.m_20154_();
        double dx = look.f_82479_;
        double dz = look.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length != 0) {
            dx /= length;
            dz /= length;
        }
        // Example: look x 0.3 and z 0.4 gives length 0.5, a unit direction of (0.6, 0.8), and a
        // blast 1.2 blocks along x and 1.6 along z, 2 blocks ahead.
        double explosionX = this.m_20185_() + dx * 2;
        double explosionZ = this.m_20189_() + dz * 2;
        // Block interaction needs both the config switch and the GameRules.f_46132_ rule; if
        // either is off the blast uses ExplosionInteraction.NONE.
        boolean griefing = PrimitiveMobsConfig.CONFIG.trollagerDestruction.get()
                && this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_);
        // The blast is at eye height, while the particle below sits at feet height and is sent
        // only by a ServerLevel.
        this.m_9236_().m_254849_(this, explosionX, this.m_20188_(), explosionZ, 3.0f,
                griefing ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123812_, explosionX, this.m_20186_(), explosionZ, 1, 0, 0, 0, 0);
        }
        playAttackSound();
    }

    private void melee() {
        LivingEntity target = this.m_5448_();
        // Returns before the sound with no target or while stone; after this point the sound plays
        // whether or not the hit lands.
        if (target == null || isStone()) {
            return;
        }
        // Example: own width 1.4 gives 2.8 × 2.8 = 7.84, plus a target width of 0.6 and the extra
        // 4.0, so 12.44. This is compared with m_20275_ taken to the target's feet point, and the
        // hit also needs m_148306_ from m_21574_.
        double reach = this.getMeleeReachSqr(target) + 4.0D;
        if (this.m_20275_(target.m_20185_(), target.m_20191_().f_82289_, target.m_20189_()) <= reach
                && this.m_21574_().m_148306_(target)) {
            this.m_7327_(target);
        }
        playAttackSound();
    }

    public double getMeleeReachSqr(LivingEntity target) {
        return m_20205_() * 2.0F * m_20205_() * 2.0F + target.m_20205_();
    }

    private void playAttackSound() {
        this.m_5496_(ModSounds.TROLLAGER_ATTACK.get(), this.m_6121_(),
                ((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F) * 0.8F);
    }

    // checks line of sight from several heights above the eyes
    public boolean hasClearArcTo(Entity target) {
        Vec3 to = new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());
        // Casts four rays to the target's eye, from this mob's eye height and from 1, 2 and 3
        // blocks above it. Any ray that hits a collider shape returns false, so all four must be
        // clear, and fluids are ignored.
        for (int i = 0; i < 4; i++) {
            Vec3 from = new Vec3(this.m_20185_(), this.m_20188_() + i, this.m_20189_());
            if (this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, this)).m_6662_() != HitResult.Type.MISS) {
                return false;
            }
        }
        return true;
    }

    // while petrified, only tools able to mine stone can hit it
    public boolean m_7313_(Entity attacker) {
        // Returns false, the same as when not stone, for attackers that are not LivingEntity. A
        // living attacker's main-hand stack is tested with m_41735_ against the default state of
        // Blocks.f_50069_, and the result is inverted.
        if (isStone() && attacker instanceof LivingEntity living) {
            ItemStack weapon = living.m_21205_();
            return !weapon.m_41735_(Blocks.f_50069_.m_49966_());
        }
        return false;
    }

    @Override
    public void m_7334_(Entity entity) {
        // Only entities whose bottom is at or below this mob's bottom reach the base handling;
        // entities standing higher are ignored.
        if (entity.m_20191_().f_82289_ <= this.m_20191_().f_82289_) {
            super.m_7334_(entity);
        }
    }

    @Override
    public boolean m_6094_() {
        return !isStone();
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // A stone death drops only one stack of 32 Items.f_41905_ and skips the normal loot.
        if (isStone()) {
            this.m_5552_(new ItemStack(Items.f_41905_, 32), 1.0F);
            return;
        }
        // One item, plus m_188503_(2), plus with looting above zero m_188503_(looting + 1); with
        // looting 0 the third term is 0 and no random draw is made.
        int drops = 1 + this.f_19796_.m_188503_(2) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
        for (int i = 0; i < drops; i++) {
            this.m_5552_(randomLoot(), 1.0F);
        }
    }

    private ItemStack randomLoot() {
        int roll = this.f_19796_.m_188503_(100);
        // Rolls above 50 give Items.f_41999_, rolls from 11 to 50 give Items.f_42616_, and rolls
        // of 10 or below give Items.f_42436_.
        if (roll > 50) {
            return new ItemStack(Items.f_41999_);
        } else if (roll > 10) {
            return new ItemStack(Items.f_42616_);
        } else {
            return new ItemStack(Items.f_42436_);
        }
    }

    public int getAnimationState() {
        return this.f_19804_.m_135370_(ANIMATION_STATE);
    }

    public void setAnimationState(int state) {
        this.f_19804_.m_135381_(ANIMATION_STATE, state);
    }

    public float getAnimationProgress() {
        return animationProgress;
    }

    public boolean isStone() {
        return this.f_19804_.m_135370_(STONE);
    }

    public void setStone(boolean stone) {
        // Returning early when unchanged means m_21557_ is called only on real transitions, even
        // though updatePetrification calls this every time it runs.
        if (this.f_19804_.m_135370_(STONE) == stone) {
            return;
        }
        this.f_19804_.m_135381_(STONE, stone);
        this.m_21557_(stone);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Stone form has no idle sound, and its hurt sound becomes SoundEvents.f_12442_.
        return isStone() ? null : ModSounds.TROLLAGER_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return isStone() ? SoundEvents.f_12442_ : ModSounds.TROLLAGER_HIT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.TROLLAGER_DEATH.get();
    }

    @Override
    protected float m_6121_() {
        return 1.0F;
    }

    @Override
    public float m_6100_() {
        return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 0.5F;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12010_, 1.0F, 1.0F);
    }

    @Override
    public double m_6048_() {
        return this.m_20206_() * 0.9D;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as the raw integer; on load it overwrites the synced value only when the key is
        // present, otherwise the default from m_8097_ stays.
        tag.m_128405_("ThrownBlock", this.f_19804_.m_135370_(THROWN_BLOCK));
        tag.m_128379_("Stone", isStone());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("ThrownBlock")) {
            this.f_19804_.m_135381_(THROWN_BLOCK, tag.m_128451_("ThrownBlock"));
        }
        // Goes through setStone, not a direct write, so m_21557_ follows the loaded flag.
        setStone(tag.m_128471_("Stone"));
    }

    public static boolean checkSpawnRules(EntityType<Trollager> type, ServerLevelAccessor level, MobSpawnType spawnType,
                                          BlockPos pos, RandomSource random) {
        // At y above 40 under open sky, spawning is refused unless random.m_188503_(5) returns 0.
        // At y 40 or below, or without sky access, the decision passes straight to
        // Monster.m_219013_.
        if (pos.m_123342_() > 40 && level.m_45527_(pos) && random.m_188503_(5) != 0) {
            return false;
        }
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }
}

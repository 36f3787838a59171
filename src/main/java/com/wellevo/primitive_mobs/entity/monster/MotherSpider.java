/*
 * Defines a spider that spawns with a brood of BabySpider entities and, on the server, resets its
 * own base speed and damage on every update. On initial spawn, spawnBrood creates a randomly sized
 * brood bounded by a config value, makes her the owner of each baby, and puts the first baby on
 * her back unless she is already carrying a passenger. The synced ANGRY flag drives both the
 * damage chosen on the server and the particles shown on the client, and it is saved with the
 * entity. m_19956_ places each passenger on her back and lifts babies higher than other riders.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModSounds;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.ai.CarryingStrollGoal;
import com.wellevo.primitive_mobs.entity.ai.SpiderAttackGoal;
import com.wellevo.primitive_mobs.entity.ai.SpiderTargetGoal;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A large spider that spawns with a brood of baby spiders. She moves slower
 * while carrying passengers and hits harder while angry.
 */
public class MotherSpider extends Spider {
    /**
     * Written only through setAngry, including on load, so that the client sees the same flag the
     * server's damage choice uses.
     */
    private static final EntityDataAccessor<Boolean> ANGRY = SynchedEntityData
            .m_135353_(MotherSpider.class, EntityDataSerializers.f_135035_);

    /** Attack damage while calm. */
    private static final double CALM_DAMAGE = 4.0D;
    /** Attack damage while angry. */
    private static final double ANGRY_DAMAGE = 6.0D;
    /** Movement speed without passengers. */
    private static final double FREE_SPEED = 0.30D;
    /** Movement speed while carrying passengers. */
    private static final double CARRYING_SPEED = 0.18D;

    public MotherSpider(EntityType<? extends MotherSpider> type, Level level) {
        super(type, level);
    }

    /**
     * Hides the inherited static of the same name, so the spider defaults are applied first and
     * two values are then overridden; damage starts at CALM_DAMAGE to match the calm default of
     * ANGRY.
     */
    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, CALM_DAMAGE);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(4, new SpiderAttackGoal(this, 4.0F));
        this.f_21345_.m_25352_(5, new CarryingStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Fights back when struck and hunts players and iron golems.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new SpiderTargetGoal<>(this, Player.class));
        this.f_21346_.m_25352_(4, new SpiderTargetGoal<>(this, IronGolem.class));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every mother starts calm and hits with CALM_DAMAGE until setAngry(true) is called.
        this.f_19804_.m_135372_(ANGRY, false);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        // The inherited spawn setup runs first, and its group data is returned unchanged;
        // spawnBrood then copies her current coordinates and m_146908_ value to each baby.
        SpawnGroupData groupData = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        spawnBrood(level, difficulty);
        return groupData;
    }

    /** Spawns a random number of baby spiders; the first rides her, the rest are added beside her. */
    private void spawnBrood(ServerLevelAccessor level, DifficultyInstance difficulty) {
        int maxBrood = PrimitiveMobsConfig.CONFIG.maxSpiderFamilySize.get();
        // A config value of zero or less means no brood, and it also keeps a non-positive bound
        // out of the random draw below.
        if (maxBrood <= 0) {
            return;
        }
        // One plus a random draw bounded by maxBrood, so at least one baby is attempted once the
        // guard has passed.
        int broodSize = 1 + this.f_19796_.m_188503_(maxBrood);
        for (int i = 0; i < broodSize; i++) {
            BabySpider baby = ModEntities.BABY_SPIDER.get().m_20615_(level.m_6018_());
            // A failed creation ends the whole loop, so the babies that were still to come are
            // skipped as well.
            if (baby == null) {
                return;
            }
            baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
            // Each baby gets its own spawn setup as MOB_SUMMONED, with no group data and no tag.
            baby.m_6518_(level, difficulty, MobSpawnType.MOB_SUMMONED, null, null);
            // The mother becomes the owner of each baby.
            baby.setOwnerUuid(this.m_20148_());
            // The first baby finds no passenger and rides her through m_20329_; after that
            // m_20160_ is true, so the remaining babies are added to the level at the same spot.
            if (this.m_20160_()) {
                level.m_7967_(baby);
            } else {
                baby.m_20329_(this);
            }
        }
    }

    @Override
    public int m_5792_() {
        return 1;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // f_46443_ marks the client side; everything after this block runs only on the server.
        if (this.m_9236_().f_46443_) {
            // Client side: particles while angry.
            if (isAngry()) {
                // The x and z offsets are each the difference of two random draws, which centres
                // the spread on her position; y adds a single draw.
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        this.m_20185_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                        this.m_20186_() + this.f_19796_.m_188501_(),
                        this.m_20189_() + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()),
                        0.0D, 0.0D, 0.0D);
            }
            return;
        }
        // Slower while carrying passengers, harder-hitting while angry.
        AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
        double wantedSpeed = this.m_20160_() ? CARRYING_SPEED : FREE_SPEED;
        // A base value is written only when it differs from the wanted one; for example, once the
        // last passenger leaves, the next server update raises the speed from 0.18 back to 0.30.
        if (speed.m_22115_() != wantedSpeed) {
            speed.m_22100_(wantedSpeed);
        }
        AttributeInstance damage = this.m_21051_(Attributes.f_22281_);
        // An angry mother gets 6.0 instead of 4.0, taking effect on the first server update after
        // setAngry.
        double wantedDamage = isAngry() ? ANGRY_DAMAGE : CALM_DAMAGE;
        if (damage.m_22115_() != wantedDamage) {
            damage.m_22100_(wantedDamage);
        }
    }

    /** Passengers never steer her. */
    @Nullable
    @Override
    public LivingEntity m_6688_() {
        return null;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        // f_20883_ is in degrees and is converted to radians; the passenger is shifted 0.1 along
        // the sine on x and minus 0.1 along the cosine on z.
        float sin = Mth.m_14031_(this.f_20883_ * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(this.f_20883_ * ((float) Math.PI / 180F));
        // Baby spiders sit higher than other passengers.
        float height = passenger instanceof BabySpider ? this.m_20206_() * 0.5F : 0.0F;
        moveFunction.m_20372_(passenger,
                this.m_20185_() + 0.1F * sin,
                this.m_20186_() + this.m_20206_() * 0.5F + height + passenger.m_6049_(),
                this.m_20189_() - 0.1F * cos);
        if (passenger instanceof LivingEntity living) {
            // Living passengers receive her f_20883_, the same angle that was used for the offset
            // above.
            living.f_20883_ = this.f_20883_;
        }
    }

    public boolean isAngry() {
        return this.f_19804_.m_135370_(ANGRY);
    }

    public void setAngry(boolean angry) {
        this.f_19804_.m_135381_(ANGRY, angry);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.MOTHER_SPIDER_SCREECH.get();
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("Angry", isAngry());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Restores the flag through setAngry so the synced value matches the saved one.
        setAngry(compound.m_128471_("Angry"));
    }
}

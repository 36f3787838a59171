/*
 * A slime that latches onto creatures and feeds, keeping saturation, attack delay and a victim
 * UUID in synced entity data so that both sides see them. While f_46443_ is false, each m_8119_
 * call runs, in order: digestion, the delay countdown, capture of the victim from m_5448_, and
 * then either mounting or draining. Each drain attempt waits for the delay, damages the helmet or
 * the host, raises saturation by one and resets the delay to 20. Once saturation reaches 10 the
 * slime stops feeding and counts up to 100, then grows one size (at most 4) and starts over.
 * Taking damage while mounted forces it off, and spawning requires a tagged block below.
 */
package com.wellevo.primitive_mobs.entity.monster;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The Brain Slime mob.
 * A parasitic slime that attaches to entity's heads,
 * drains health and item durability, and grows as it digests.
 */
public class BrainSlime extends Slime {
    
    /**
     * Serves as a feed counter from 0 to 9 and, from 10 up to 99, as a digestion timer.
     */
    private static final EntityDataAccessor<Integer> SATURATION = SynchedEntityData.m_135353_(
        BrainSlime.class,
        EntityDataSerializers.f_135028_
    );
    /**
     * Counts down by one per server-side m_8119_ call; mounting and draining both wait for it to
     * reach 0.
     */
    private static final EntityDataAccessor<Integer> ATTACK_DELAY = SynchedEntityData.m_135353_(
        BrainSlime.class,
        EntityDataSerializers.f_135028_
    );
    /**
     * Stored as an Optional UUID and resolved to an entity only through getVictim.
     */
    private static final EntityDataAccessor<Optional<UUID>> VICTIM = SynchedEntityData.m_135353_(
        BrainSlime.class,
        EntityDataSerializers.f_135041_
    );
    
    private static final int FULL_SATURATION = 10;
    /**
     * Digestion counting starts at FULL_SATURATION, so growth comes 90 calls after the slime
     * becomes full.
     */
    private static final int DIGESTION_TICKS = 100;
    private static final int MAX_GROWN_SIZE = 4;
    
    /**
     * suck drives the feeding animation; suckOld and getSuck give the interpolated value.
     */
    private float suck;
    private float suckOld;
    private float suckSpeed = 1.0f;
    
    public BrainSlime(EntityType<? extends BrainSlime> type, Level level) {
        super(type, level);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_();
    }
    
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SATURATION, 0);
        this.f_19804_.m_135372_(ATTACK_DELAY, 0);
        this.f_19804_.m_135372_(VICTIM, Optional.empty());
    }
    
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                        @Nullable CompoundTag dataTag) {
        // Size is set from 1 plus a random draw bounded by 3; spawnData is passed back unchanged,
        // and the superclass setup is not called.
        this.m_7839_(1 + this.f_19796_.m_188503_(3), true);
        return spawnData;
    }
    
    @Override
    public void m_8119_() {
        // suckOld is captured before anything below changes suck.
        this.suckOld = this.suck;
        
        if (!this.m_9236_().f_46443_) {
            this.tickDigestion();
            
            int attackDelay = this.getAttackDelay();
            // The delay is counted down only while positive, so it never goes below 0.
            if (attackDelay > 0) {
                this.setAttackDelay(attackDelay - 1);
            }
            
            LivingEntity victim = this.m_5448_();
            // The id is refreshed only when m_5448_ is non-null; a null target leaves the last id
            // in place, so mounting can still aim at an earlier victim.
            if (victim != null) {
                this.setVictimId(victim.m_20148_());
            }
            
            // When m_20159_ is false the slime looks for a host; otherwise it feeds on the one it
            // has.
            if (!this.m_20159_()) {
                this.tryMountVictim();
            } else {
                this.tickDraining();
            }
        }
        
        if (this.m_20159_()) {
            // While m_20159_ holds, suck advances by twice suckSpeed, and suckSpeed decays by 0.9
            // to a floor of 0.2: steps of 2.0, 1.8, 1.62 and so on, down to 0.4. Otherwise the
            // animation resets.
            this.suckSpeed = Math.max(0.2f, this.suckSpeed * 0.9f);
            this.suck += this.suckSpeed * 2;
        } else {
            this.suck = 0;
            this.suckSpeed = 1.0f;
        }
        
        super.m_8119_();
    }
    
    private void tickDigestion() {
        int saturation = this.getSaturation();
        // Digestion only runs once feeding has filled saturation to FULL_SATURATION.
        if (saturation < BrainSlime.FULL_SATURATION) return;
        
        saturation++;
        // For example, 10 becomes 11 and is stored; only when 99 becomes 100 does the slime grow.
        if (saturation < BrainSlime.DIGESTION_TICKS) {
            this.setSaturation(saturation);
            return;
        }
        
        // At size 4 the size stays 4, but saturation still resets below, so a fully grown slime
        // keeps feeding.
        this.m_7839_(Math.min(BrainSlime.MAX_GROWN_SIZE, this.m_33632_() + 1), true);
        this.setSaturation(0);
        this.setAttackDelay(50);
        
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.5,
                this.m_20189_(), 10, 0.5, 0.5, 0.5, 0);
        }
    }
    
    private void tryMountVictim() {
        LivingEntity victim = this.getVictim();
        // Mounting needs a resolved victim, saturation below full, no pending delay, and a squared
        // distance below 4 (within 2 blocks).
        if (victim == null || this.getSaturation() >= BrainSlime.FULL_SATURATION ||
            this.getAttackDelay() > 0 || this.m_20280_(victim) >= 4.0) {
            return;
        }
        
        // The slime attaches to the topmost passenger of the victim's stack, not necessarily the
        // victim itself.
        Entity top = BrainSlime.topPassenger(victim);
        if (top != null && top.m_6084_()) {
            this.m_7998_(top, false);
            // A short delay of 5 passes before the first drain.
            this.setAttackDelay(5);
        }
    }
    
    private void tickDraining() {
        // Since every path below sets the delay to 20, drains happen at most once every 21 calls.
        if (this.getAttackDelay() > 0) return;
        
        // The host is the bottom of the vehicle stack under the slime, which can differ from the
        // entity it attached to.
        Entity host = BrainSlime.bottomVehicle(this);
        // The slime lets go if the host is not living, fails m_6084_, or is refused by canDrain.
        // After the 10th drain, canDrain fails, so the next attempt dismounts the slime.
        if (!(host instanceof LivingEntity livingHost) || !livingHost.m_6084_() ||
            !this.canDrain(livingHost)) {
            this.dismountVictim();
            this.setAttackDelay(20);
            return;
        }
        
        this.drain(livingHost);
        this.setSaturation(this.getSaturation() + 1);
        this.setAttackDelay(20);
    }
    
    public boolean canDrain(LivingEntity livingEntity) {
        // The slime refuses to feed when it is full, on tamables whose m_21824_ is true, on
        // creatures of MobType.f_21641_, and on any Slime, including other brain slimes.
        if (this.getSaturation() >= BrainSlime.FULL_SATURATION) return false;
        if (livingEntity instanceof TamableAnimal tamable && tamable.m_21824_()) return false;
        if (livingEntity.m_6336_() == MobType.f_21641_) return false;
        return !(livingEntity instanceof Slime);
    }
    
    private void drain(LivingEntity livingEntity) {
        ItemStack helmet = livingEntity.m_6844_(EquipmentSlot.HEAD);
        // Integer division of (size + 1) by 3: size 1 gives 0, sizes 2 to 4 give 1, and size 5
        // gives 2.
        int strength = this.getDrainStrength();
        
        // A non-empty helmet for which m_41763_ is true takes the strength as item damage, which
        // is 0 at size 1. Otherwise the creature is hurt for at least 2.0, and the sound and
        // m_19970_ follow only if that hurt call returns true.
        if (!helmet.m_41619_() && helmet.m_41763_()) {
            helmet.m_41622_(strength, livingEntity, e -> e.m_21166_(EquipmentSlot.HEAD));
        } else if (livingEntity.m_6469_(this.m_269291_().m_269333_(this), Math.max(2.0f, strength))) {
            this.m_5496_(SoundEvents.f_12384_, 1.0f, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 1.0f);
            this.m_19970_(this, livingEntity);
        }
    }
    
    private void dismountVictim() {
        // Clearing the id keeps tryMountVictim from re-attaching until a target is captured again.
        this.setVictimId(null);
        this.setAttackDelay(20);
        this.m_8127_();
    }
    
    @Nullable
    private static Entity topPassenger(Entity entity) {
        Entity top = entity;
        // Follows the first passenger at each level; the isEmpty check ends the walk if the list
        // is empty even though m_20160_ was true. With no passengers, the entity itself is
        // returned.
        while (top.m_20160_()) {
            List<Entity> passengers = top.m_20197_();
            if (passengers.isEmpty()) break;
            top = passengers.get(0);
        }
        return top;
    }
    
    private static Entity bottomVehicle(Entity entity) {
        Entity bottom = entity;
        // Walks down through m_20202_ until nothing is below; an entity with no vehicle is
        // returned as is.
        while (bottom.m_20159_() && bottom.m_20202_() != null) {
            bottom = bottom.m_20202_();
        }
        return bottom;
    }
    
    private int getDrainStrength() {
        // Integer division sets the drain strength from the current size (see the table at the
        // drain call).
        return (this.m_33632_() + 1) / 3;
    }
    
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        if (this.m_20159_()) {
            // dismountVictim sets the delay to 20, but the 10 written next wins. The damage still
            // reaches the superclass.
            this.dismountVictim();
            this.setAttackDelay(10);
        }
        return super.m_6469_(damageSource, amount);
    }
    
    @Override
    public boolean m_33633_() {
        return false;
    }
    
    // Touching a player does nothing
    @Override
    public void m_6123_(Player player) {}
    
    @Override
    public double m_6049_() {
        // The 0.25 offset applies only when the entity below is a Player.
        return this.m_20202_() instanceof Player ? 0.25 : 0;
    }
    
    public float getSuck(float partialTicks) {
        return this.suckOld + (this.suck - this.suckOld) * partialTicks;
    }
    
    public int getSaturation() {
        return this.f_19804_.m_135370_(BrainSlime.SATURATION);
    }
    
    public void setSaturation(int saturation) {
        this.f_19804_.m_135381_(BrainSlime.SATURATION, saturation);
    }
    
    public int getAttackDelay() {
        return this.f_19804_.m_135370_(BrainSlime.ATTACK_DELAY);
    }
    
    public void setAttackDelay(int delay) {
        this.f_19804_.m_135381_(BrainSlime.ATTACK_DELAY, delay);
    }
    
    @Nullable
    public UUID getVictimId() {
        // An empty Optional becomes null.
        return this.f_19804_.m_135370_(BrainSlime.VICTIM).orElse(null);
    }
    
    public void setVictimId(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(BrainSlime.VICTIM, Optional.ofNullable(uuid));
    }
    
    @Nullable
    public LivingEntity getVictim() {
        UUID victimId = this.getVictimId();
        // Resolution is possible only on a ServerLevel; elsewhere, and without an id, it returns
        // null.
        if (victimId == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) return null;
        // A UUID that resolves to nothing, or to something that is not a LivingEntity, also yields
        // null.
        return serverLevel.m_8791_(victimId) instanceof LivingEntity livingEntity ? livingEntity : null;
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AttackDelay", this.getAttackDelay());
        tag.m_128405_("Saturation", this.getSaturation());
        UUID victimId = this.getVictimId();
        // Victim is written only when present, and loading maps an absent key back to null.
        if (victimId != null) {
            tag.m_128362_("Victim", victimId);
        }
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setAttackDelay(tag.m_128451_("AttackDelay"));
        this.setSaturation(tag.m_128451_("Saturation"));
        this.setVictimId(tag.m_128403_("Victim") ? tag.m_128342_("Victim") : null);
    }
    
    public static boolean checkSpawnRules(EntityType<BrainSlime> type, ServerLevelAccessor world,
                                          MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only the block below is checked against BlockTags.f_13029_; unlike the other monsters,
        // no Monster spawn rule is consulted.
        return world.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13029_);
    }
}

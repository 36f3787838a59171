/*
 * Adds taming, baby growth and sit-or-follow state to the inherited creeper for subclasses to
 * build on. The owner, the baby flag and the follow state live in synced entity data, while the
 * grow-up countdown is a plain field that is decremented only on the server. Interaction, saving
 * and loading of tame data go through PrimitiveTameable's static helpers using the getters and
 * setters below, with the baby fields handled around them. addTamedGoals registers the sit and
 * follow goals for whoever calls it.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.entity.PrimitiveTameable;
import com.wellevo.primitive_mobs.entity.ai.PrimitiveFollowOwnerGoal;
import com.wellevo.primitive_mobs.entity.ai.PrimitiveSitGoal;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Base for tameable creepers that can be babies, sit and follow their owner.
 */
public abstract class PrimitiveCreeper extends Creeper implements PrimitiveTameable {
    /**
     * An empty Optional means no owner; getOwnerUuid maps it to null, and setOwnerUuid maps null
     * back to empty.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(PrimitiveCreeper.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> BABY = SynchedEntityData.m_135353_(PrimitiveCreeper.class, EntityDataSerializers.f_135035_);
    /**
     * Stores a FollowState as its ordinal in a byte, so the order of the enum's constants fixes
     * what each synced value means.
     */
    private static final EntityDataAccessor<Byte> FOLLOW_STATE = SynchedEntityData.m_135353_(PrimitiveCreeper.class, EntityDataSerializers.f_135027_);

    /** Ticks a baby takes to grow up. */
    private static final int GROW_UP_TICKS = 24000;

    /**
     * Remaining ticks before a baby becomes an adult; reset to GROW_UP_TICKS whenever the creeper
     * is made a baby.
     */
    private int growUpTimer;

    protected PrimitiveCreeper(EntityType<? extends PrimitiveCreeper> type, Level level) {
        super(type, level);
    }

    protected void addTamedGoals() {
        // Sitting at priority 0 comes before every other goal; following uses speed 1.0 and the
        // distances 8 and 3.
        this.f_21345_.m_25352_(0, new PrimitiveSitGoal<>(this));
        this.f_21345_.m_25352_(4, new PrimitiveFollowOwnerGoal<>(this, 1.0D, 8.0F, 3.0F));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BABY, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        // New creepers start as adults, without an owner, and WANDERING.
        this.f_19804_.m_135372_(FOLLOW_STATE, (byte) FollowState.WANDERING.ordinal());
    }

    @Override
    public boolean m_6162_() {
        return this.f_19804_.m_135370_(BABY);
    }

    public void m_6863_(boolean baby) {
        this.f_19804_.m_135381_(BABY, baby);
        if (baby) {
            // Every call with true restarts the full 24000-tick countdown, even if the creeper is
            // already a baby.
            this.growUpTimer = GROW_UP_TICKS;
        }
        // m_6210_ recomputes the size so that the half scale from m_6972_ applies at once.
        this.m_6210_();
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // A change to the baby flag that arrives through sync also resizes the entity, because
        // m_6863_ runs only on the side that calls it.
        if (BABY.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // A baby uses half of every dimension of the inherited size for the pose.
        return super.m_6972_(pose).m_20388_(this.m_6162_() ? 0.5F : 1.0F);
    }

    @Override
    public void m_8119_() {
        // While tamed and sitting, each update passes -1 to m_32283_ and null to m_6710_ before
        // the inherited update reads them.
        if (this.isTamed() && this.getFollowState() == FollowState.SITTING) {
            this.m_32283_(-1);
            this.m_6710_(null);
        }
        super.m_8119_();
    }

    @Override
    public void m_8107_() {
        // Runs only on the server, and the decrement sits after m_6162_ in the && so adults never
        // count down; a new baby becomes an adult on the 24000th call.
        if (!this.m_9236_().f_46443_ && this.m_6162_() && --this.growUpTimer <= 0) {
            this.m_6863_(false);
        }
        super.m_8107_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // When tamed, the creeper ignores four damage types outright, and returning false reports
        // that no damage was taken; other sources, and any source when untamed, go to the
        // inherited handling.
        if (this.isTamed() && (
                source.m_276093_(DamageTypes.f_268428_) || source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268722_))) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        InteractionResult result = PrimitiveTameable.interact(this, player, hand);
        // PASS from the taming helper means it did not handle the click, so the inherited creeper
        // interaction runs instead.
        return result == InteractionResult.PASS ? super.m_6071_(player, hand) : result;
    }

    @Override
    public boolean isTamingFood(ItemStack stack) {
        // Only one item type counts as taming food.
        return stack.m_150930_(Items.f_42403_);
    }

    // -- PrimitiveTameable implementation ---------------------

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
        // Converts the synced byte back into a state through FollowState.byId.
        return FollowState.byId(this.f_19804_.m_135370_(FOLLOW_STATE));
    }

    @Override
    public void setFollowState(FollowState state) {
        this.f_19804_.m_135381_(FOLLOW_STATE, (byte) state.ordinal());
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Tamed creepers never despawn.
        return !this.isTamed() && super.m_6785_(distanceToClosestPlayer);
    }

    // -- NBT --------------------------------------------------

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Tame data is written through the shared helper, followed by the baby flag and the
        // remaining grow-up ticks.
        PrimitiveTameable.save(this, compound);
        compound.m_128379_("Baby", this.m_6162_());
        compound.m_128405_("GrowUpTimer", this.growUpTimer);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        PrimitiveTameable.load(this, compound);
        // m_6863_ restarts the timer at 24000 for a baby, so the saved GrowUpTimer is read
        // afterwards and takes precedence; a tag without it keeps that fresh countdown.
        this.m_6863_(compound.m_128471_("Baby"));
        if (compound.m_128441_("GrowUpTimer")) {
            this.growUpTimer = compound.m_128451_("GrowUpTimer");
        }
    }
}

/*
 * Skeleton variant that, on each m_8107_ call where f_46443_ is false, checks the distance to its
 * current target and swaps its main hand between shared bow and sword templates. After each swap
 * it calls m_32164_ so the attack goal matches the new weapon. On spawn it fills an empty head
 * slot and an empty hand, and arrows it fires carry an extra effect.
 */
package com.wellevo.primitive_mobs.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** Elite skeleton that switches between a bow and a sword depending on the distance to its target. */
public class SkeletonWarrior extends AbstractSkeleton {

    /**
     * Returns the same stack it was given after setting Unbreakable in its tag, so it can wrap a
     * new stack inside a field initializer.
     */
    private static ItemStack unbreakable(ItemStack stack) {
        stack.m_41784_().m_128379_("Unbreakable", true); // switched weapons never break
        return stack;
    }

    /**
     * Shared templates: updateCombatWeapon equips m_41777_ of them rather than the instances,
     * while getSheathedWeapon returns the instances themselves.
     */
    private static final ItemStack BOW = unbreakable(new ItemStack(Items.f_42411_));
    private static final ItemStack SWORD = unbreakable(new ItemStack(Items.f_42383_));

    /**
     * The gap between the two limits stops the weapon from flipping back and forth. A target at
     * 4.9 gets the sword, one at 6.1 gets the bow, and one at 5.5 keeps whatever is already held.
     */
    private static final double MELEE_RANGE = 5.0D;
    private static final double BOW_RANGE = 6.0D;

    public SkeletonWarrior(EntityType<? extends SkeletonWarrior> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        return AbstractSkeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 25.0D);
    }

    @Override
    public void m_8107_() {
        if (!this.m_9236_().f_46443_) {
            this.updateCombatWeapon();
        }
        super.m_8107_();
    }

    private void updateCombatWeapon() {
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            return; // out of combat we keep whatever gear we're holding
        }
        double distance = this.m_20270_(target);
        ItemStack wanted;
        if (distance < MELEE_RANGE) {
            wanted = SWORD;
        } else if (distance > BOW_RANGE) {
            wanted = BOW;
        } else {
            return; // between melee and bow range: keep the current weapon
        }
        // Skips the swap when the held item already matches the wanted one, so m_8061_ and
        // m_32164_ run only on an actual change.
        if (this.m_21205_().m_150930_(wanted.m_41720_())) {
            return;
        }
        this.m_8061_(EquipmentSlot.MAINHAND, wanted.m_41777_());
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F); // never drop our own gear
        this.m_32164_(); // pick the attack goal matching the new weapon
    }

    /**
     * Runs the parent first, then fills only empty slots: a head item, and a plain bow that lacks
     * the Unbreakable tag. m_32164_ is then called so the starting attack goal matches whatever
     * ended up in hand.
     */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        if (this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
        }
        if (this.m_21205_().m_41619_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        }
        this.m_32164_();
        return result;
    }

    /**
     * Returns the bow template when a sword is held and the sword template in every other case,
     * including an empty hand.
     */
    public ItemStack getSheathedWeapon() {
        return this.m_21205_().m_150930_(Items.f_42383_) ? BOW : SWORD;
    }

    /**
     * Only arrows that are Arrow instances get the extra f_19613_ effect, for 600 ticks (30
     * seconds); other AbstractArrow types come back unchanged.
     */
    @Override
    protected AbstractArrow m_7932_(ItemStack arrowStack, float distanceFactor) {
        AbstractArrow arrow = super.m_7932_(arrowStack, distanceFactor);
        if (arrow instanceof Arrow tippedArrow) {
            tippedArrow.m_36870_(new MobEffectInstance(MobEffects.f_19613_, 600));
        }
        return arrow;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12423_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12381_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    @Override
    protected SoundEvent m_7878_() {
        return SoundEvents.f_12383_;
    }
}

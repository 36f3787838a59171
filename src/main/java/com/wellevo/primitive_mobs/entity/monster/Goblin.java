/*
 * Defines an underground melee monster. m_8099_ registers movement, look and melee goals, along
 * with target goals for players, villagers and iron golems. m_6518_ lets the superclass finish
 * spawn setup and then puts a Goblin Mace in the main hand. Ambient, hurt and death sounds are
 * fixed vanilla events, and m_6100_ randomises the pitch around 2.0. checkSpawnRules combines a
 * height limit with Monster's own spawn rule.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Underground melee monster that spawns holding a Goblin Mace and hunts players,
 * villagers and iron golems.
 */
public class Goblin extends Monster {
    public Goblin(EntityType<? extends Goblin> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Melee runs at a speed of 1.4, above the 1.0 used by the other movement goals.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.4D, false));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, () -> false));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // m_26044_ is applied to the HurtByTargetGoal, which is built with ZombifiedPiglin.class.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, ZombifiedPiglin.class).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Villagers are targeted with false as the third argument, while players and iron golems
        // use true.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The superclass runs first, so the mace set below replaces anything it placed in the main
        // hand. Its result is returned unchanged.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);

        // This runs for every reason value passed in, not only natural spawns.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.GOBLIN_MACE.get()));

        return result;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12503_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12506_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12505_;
    }

    @Override
    public float m_6100_() {
        // Two draws are subtracted, scaled by 0.2 and offset by 2.0. If each draw lies in [0, 1),
        // the pitch stays between 1.8 and 2.2 and clusters around 2.0.
        return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 2.0F;
    }

    public static boolean checkSpawnRules(EntityType<Goblin> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource randomSource) {
        // A y of 30 passes and 31 fails. Above 30, the short-circuit skips Monster.m_219013_
        // entirely.
        return pos.m_123342_() <= 30 && Monster.m_219013_(type, level, spawnType, pos, randomSource);
    }
}

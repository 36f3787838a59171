/*
 * A possessed weapon monster that fights in melee and hunts players. At spawn it rolls its
 * main-hand weapon from a loot table, with an iron sword as fallback. Its main-hand drop chance is
 * zero, so the weapon leaves only through the death-loot override. That override copies the held
 * stack, sets its wear from the config, drops the copy and empties the hand.
 */
package com.wellevo.primitive_mobs.entity.monster;

import com.wellevo.primitive_mobs.core.ModLootTables;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A possessed weapon. It spawns wielding a weapon from the haunted tool loot table, fights with
 * it, and drops it on death: at full durability when the config says so, worn otherwise.
 */
public class HauntedTool extends Monster {
    public HauntedTool(EntityType<? extends HauntedTool> type, Level level) {
        super(type, level);
        // The weapon drops only through m_7472_, never as ordinary equipment.
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 14.0D)
                .m_22268_(Attributes.f_22277_, 24.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    /**
     * Lower numbers run first. Melee chases at 1.2 times base speed and gives up on a target it
     * cannot see. Retaliating against an attacker outranks hunting the nearest player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The weapon is set after the base spawn setup, so the rolled stack is what the mob holds
        // once spawning finishes.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // An empty roll falls back to an iron sword, so a haunted tool is never empty-handed.
        this.m_8061_(EquipmentSlot.MAINHAND, ModLootTables.rollOne(level.m_6018_(), this.f_19796_,
                ModLootTables.HAUNTED_TOOL_WEAPONS, new ItemStack(Items.f_42383_)));
        return result;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        // The base death drops come first; the weapon drop below adds to them.
        super.m_7472_(source, looting, recentlyHitIn);
        ItemStack weapon = this.m_21205_();
        if (weapon.m_41619_()) {
            return;
        }
        // Works on a copy, so the durability change never touches the stack still in the hand.
        ItemStack drop = weapon.m_41777_();
        if (drop.m_41763_()) {
            if (PrimitiveMobsConfig.CONFIG.hauntedToolFullDurability.get()) {
                drop.m_41721_(0);
            } else {
                // Worn: between half and all but one point of its durability is used up.
                int max = drop.m_41776_();
                // With max 250, nextInt(125) gives 0 to 124, so damage is 249 down to 125, leaving
                // 1 to 125 points. Math.max keeps the bound at least 1, because nextInt would
                // reject 0 when max is 0 or 1; with max 1 the damage is 0.
                drop.m_41721_(max - 1 - this.f_19796_.m_188503_(Math.max(1, max / 2)));
            }
        }
        this.m_5552_(drop, 1.0F);
        // The dropped copy is then the only remaining instance of the weapon.
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }
}

/*
 * Supplies one tool tier's stats through the game's Tier interface. Four getters return the
 * per-constant fields set in the constructor. The harvest level, block tag and repair ingredient
 * are hard-coded in their methods, so any constant added later shares them.
 */
package com.wellevo.primitive_mobs.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/** Custom tool/weapon tiers for the goblin metal items. */
public enum ModTiers implements Tier {

    /**
     * Arguments follow constructor order: 400 uses, speed 6.0, attack damage bonus 2.5,
     * enchantment value 10.
     */
    GOBLIN_METAL(400, 6.0F, 2.5F, 10);

    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;

    ModTiers(int uses, float speed, float attackDamageBonus, int enchantmentValue) {
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int m_6609_() {
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        // Iron-tier harvest level.
        return 2;
    }

    @Override
    public TagKey<Block> getTag() {
        // Iron-level drops, same as iron tools.
        return BlockTags.f_144285_;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        // Builds the repair ingredient from a single fixed item, the same for every constant.
        return Ingredient.m_43929_(Items.f_42416_);
    }
}

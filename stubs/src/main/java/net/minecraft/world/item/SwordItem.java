// Stands in for the host's net.minecraft.world.item.SwordItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, properties);
        // Attack speed is ignored here, unlike the game.
        this.attackDamage = attackDamageModifier + tier.m_6631_();
    }

    /** getDamage: the damage added to the wielder's base attack. */
    public float m_43299_() {
        return attackDamage;
    }

    /** hurtEnemy: each hit wears the sword by one. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}

/*
 * Tempt goal for GroveSprite whose predicate accepts one fixed item, or more of the item the
 * sprite already holds, and rejects everything while the sprite is a cinder. Begging is turned on
 * when the goal starts and off when it stops, so that flag follows the goal's running state.
 */
package com.wellevo.primitive_mobs.entity.ai;

import com.wellevo.primitive_mobs.entity.passive.GroveSprite;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Sprites are tempted by bone meal or by more of whatever they are holding. */
public class GroveSpriteTemptGoal extends TemptWithPredicateGoal {
    private final GroveSprite sprite;

    public GroveSpriteTemptGoal(GroveSprite sprite, double speed) {
        // The lambda uses the constructor argument because this.sprite is not yet set while super
        // runs.
        super(sprite, speed, stack -> wanted(sprite, stack), false);
        this.sprite = sprite;
    }

    private static boolean wanted(GroveSprite sprite, ItemStack stack) {
        if (stack.m_41619_() || sprite.isCinder()) {
            return false;
        }
        ItemStack held = sprite.m_21205_();
        // Example: a sprite holding item X is tempted by any stack of X or by the fixed item; with
        // an empty hand only the fixed item works.
        return stack.m_150930_(Items.f_42499_) || (!held.m_41619_() && stack.m_150930_(held.m_41720_()));
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.sprite.setBegging(true);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.sprite.setBegging(false);
    }
}

package com.wellevo.primitive_mobs.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * The Goblin Mace — a sword of the goblin metal tier. The armor chip of its hits is handled in
 * PrimitiveMobsEvents.onLivingAttack.
 */
public class GoblinMaceItem extends SwordItem {

    /**
     * The -2.4 speed leaves 1.6 attacks per second, the same as vanilla swords.
     */
    public GoblinMaceItem() {
        // The sword's usual +3 damage and -2.4 speed on top of the tier's values.
        super(ModTiers.GOBLIN_METAL, 3, -2.4F, new Item.Properties());
    }
}

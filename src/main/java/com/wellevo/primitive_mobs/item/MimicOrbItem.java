package com.wellevo.primitive_mobs.item;

import net.minecraft.world.item.Item;

/**
 * The Mimic Orb — marks an empty single chest as a mimic chest. The marking itself lives in
 * PrimitiveMobsEvents (left and right click on a chest), so the item adds no behaviour of its own.
 */
public class MimicOrbItem extends Item {

    public MimicOrbItem() {
        // Default properties: it stacks to 64 and has no durability.
        super(new Item.Properties());
    }
}

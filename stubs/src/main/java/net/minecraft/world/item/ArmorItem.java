// Stands in for the host's net.minecraft.world.item.ArmorItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Unlike the game's armour item, this stub keeps no defence, toughness or attribute modifiers,
 * only the slot and the durability.
 */
public class ArmorItem extends Item {
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.type = type;
    }

    /** getEquipmentSlot */
    public EquipmentSlot m_40402_() {
        return type.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, 11),
        CHESTPLATE(EquipmentSlot.CHEST, 16),
        LEGGINGS(EquipmentSlot.LEGS, 15),
        BOOTS(EquipmentSlot.FEET, 13);

        private final EquipmentSlot slot;
        private final int baseDurability;

        Type(EquipmentSlot slot, int baseDurability) {
            this.slot = slot;
            this.baseDurability = baseDurability;
        }

        /** getSlot */
        public EquipmentSlot m_266308_() {
            return slot;
        }

        int baseDurability() {
            return baseDurability;
        }
    }
}

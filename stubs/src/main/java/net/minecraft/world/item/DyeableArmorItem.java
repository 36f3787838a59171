// Stands in for the host's net.minecraft.world.item.DyeableArmorItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
    public DyeableArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }
}

// Stands in for the host's net.minecraft.world.item.ArmorMaterial (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getDurabilityForType */
    int m_266425_(ArmorItem.Type type);
}

// Stands in for the host's net.minecraft.world.item.ArmorMaterials (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(5);

    private final int durabilityMultiplier;

    ArmorMaterials(int durabilityMultiplier) {
        this.durabilityMultiplier = durabilityMultiplier;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return type.baseDurability() * durabilityMultiplier;
    }
}

// Stands in for the host's net.minecraft.world.item.ArmorMaterials (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5);

    private final String name;
    private final int durabilityMultiplier;

    ArmorMaterials(String name, int durabilityMultiplier) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return type.baseDurability() * durabilityMultiplier;
    }
}

// Stands in for the host's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    private final String name;

    public LootContextParamSet(String name) { this.name = name; }

    @Override public String toString() { return name; }
}

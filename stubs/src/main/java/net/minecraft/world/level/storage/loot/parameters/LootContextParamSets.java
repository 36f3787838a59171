// Stands in for the host's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81410_ = new LootContextParamSet("empty");
}

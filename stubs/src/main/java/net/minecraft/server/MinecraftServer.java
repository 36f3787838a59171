// Stands in for the host's net.minecraft.server.MinecraftServer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.server;

import net.minecraft.world.level.storage.loot.LootDataManager;

// Only what levels ask of their server: the loot tables.
public class MinecraftServer {
    private final LootDataManager lootData = new LootDataManager();

    // getLootData
    public LootDataManager m_278653_() { return lootData; }
}

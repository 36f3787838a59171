// Stands in for the host's net.minecraft.world.level.storage.loot.LootParams (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

// What a roll may read; the stand-in's tables only need the level.
public class LootParams {
    private final ServerLevel level;

    LootParams(ServerLevel level) { this.level = level; }

    public ServerLevel m_287258_() { return level; }

    /**
     * Ignores the param set, which the host checks.
     */
    public static class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) { this.level = level; }

        // create
        public LootParams m_287235_(LootContextParamSet set) { return new LootParams(level); }
    }
}

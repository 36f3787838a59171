// Stands in for the host's net.minecraft.world.level.storage.loot.LootDataManager (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

// Loot tables are read from data/<namespace>/loot_tables/<path>.json on the class path, once each.
public class LootDataManager {
    private static final Map<ResourceLocation, LootTable> TABLES = new ConcurrentHashMap<>();

    // getLootTable: an unknown id gives the empty table
    public LootTable m_278676_(ResourceLocation id) {
        return TABLES.computeIfAbsent(id, LootDataManager::load);
    }

    private static LootTable load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = LootDataManager.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return LootTable.f_79105_;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new LootTable(json);
        } catch (Exception e) {
            // A malformed table throws on first lookup; the host logs it at reload and skips it.
            throw new IllegalStateException("Bad loot table " + path, e);
        }
    }
}

// Stands in for the host's net.minecraft.world.level.storage.loot.LootTable (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

// The vanilla JSON form, read plainly: pools with rolls (a number or min/max) and weighted entries
// (item, empty, loot_table), functions set_count, conditions random_chance; other functions and
// conditions are ignored.
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(new JsonObject());

    private final JsonObject json;

    public LootTable(JsonObject json) { this.json = json; }

    // getRandomItems
    public List<ItemStack> m_287195_(LootParams params) { return roll(params.m_287258_().random, params); }

    // getRandomItems with a seed
    public List<ItemStack> m_287214_(LootParams params, long seed) { return roll(RandomSource.create(seed), params); }

    private List<ItemStack> roll(RandomSource random, LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        if (!json.has("pools")) return out;
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditionsPass(pool, random)) continue;
            int rolls = (int) Math.floor(number(pool.get("rolls"), random, 1));
            for (int i = 0; i < rolls; i++) {
                List<ItemStack> got = new ArrayList<>();
                rollEntry(pool.getAsJsonArray("entries"), random, params, got);
                for (ItemStack stack : got) {
                    applyFunctions(pool, stack, random);
                    applyFunctions(json, stack, random);
                    // Stacks go in whole; the host splits a stack above its maximum size into
                    // several.
                    if (!stack.m_41619_()) out.add(stack);
                }
            }
        }
        return out;
    }

    private void rollEntry(JsonArray entries, RandomSource random, LootParams params, List<ItemStack> out) {
        if (entries == null) return;
        List<JsonObject> usable = new ArrayList<>();
        int total = 0;
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            if (!conditionsPass(entry, random)) continue;
            usable.add(entry);
            total += weight(entry);
        }
        if (total <= 0) return;
        int pick = random.m_188503_(total);
        for (JsonObject entry : usable) {
            pick -= weight(entry);
            if (pick >= 0) continue;
            String type = stripNs(entry.has("type") ? entry.get("type").getAsString() : "item");
            if (type.equals("item")) {
                Item item = ForgeRegistries.ITEMS.getValue(id(entry.get("name").getAsString()));
                if (item != null) {
                    ItemStack stack = new ItemStack(item);
                    applyFunctions(entry, stack, random);
                    out.add(stack);
                }
            } else if (type.equals("loot_table")) {
                LootTable nested = new LootDataManager().m_278676_(id(entry.get("name").getAsString()));
                for (ItemStack stack : nested.roll(random, params)) {
                    applyFunctions(entry, stack, random);
                    out.add(stack);
                }
            }
            return;
        }
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static void applyFunctions(JsonObject owner, ItemStack stack, RandomSource random) {
        if (!owner.has("functions")) return;
        for (JsonElement f : owner.getAsJsonArray("functions")) {
            JsonObject fn = f.getAsJsonObject();
            if (!conditionsPass(fn, random)) continue;
            if (stripNs(fn.get("function").getAsString()).equals("set_count")) {
                int count = (int) Math.floor(number(fn.get("count"), random, 1));
                boolean add = fn.has("add") && fn.get("add").getAsBoolean();
                stack.m_41764_(add ? stack.m_41613_() + count : count);
            }
        }
    }

    private static boolean conditionsPass(JsonObject owner, RandomSource random) {
        if (!owner.has("conditions")) return true;
        for (JsonElement c : owner.getAsJsonArray("conditions")) {
            JsonObject cond = c.getAsJsonObject();
            if (stripNs(cond.get("condition").getAsString()).equals("random_chance")
                    && random.m_188501_() >= cond.get("chance").getAsFloat()) return false;
        }
        return true;
    }

    // A whole-number provider: a constant, {min, max} (uniform), {value} (constant) or {n, p} (binomial).
    private static double number(JsonElement e, RandomSource random, double fallback) {
        if (e == null) return fallback;
        if (e.isJsonPrimitive()) return e.getAsDouble();
        JsonObject o = e.getAsJsonObject();
        if (o.has("value")) return o.get("value").getAsDouble();
        if (o.has("n")) {
            int n = (int) number(o.get("n"), random, 0), hits = 0;
            double p = number(o.get("p"), random, 0);
            for (int i = 0; i < n; i++) if (random.m_188501_() < p) hits++;
            return hits;
        }
        double min = number(o.get("min"), random, 0), max = number(o.get("max"), random, min);
        // Callers floor the result (counts, rolls), so a uniform roll spans min..max inclusive.
        return min + random.m_188500_() * (max - min + 1);
    }

    private static String stripNs(String s) { return s.startsWith("minecraft:") ? s.substring(10) : s; }

    private static ResourceLocation id(String s) {
        int colon = s.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", s) : new ResourceLocation(s.substring(0, colon), s.substring(colon + 1));
    }
}

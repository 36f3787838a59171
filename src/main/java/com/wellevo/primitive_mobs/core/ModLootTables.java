/*
 * Names the mod's special loot tables and rolls them on the server, either returning all generated
 * stacks or picking one of them with a fallback. Both methods fetch the table by id from the
 * server's loot data and build parameters from the level and the parameter set constant f_81410_
 * alone.
 */
package com.wellevo.primitive_mobs.core;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public final class ModLootTables {

    /**
     * Each id resolves through PrimitiveMobs.id, for example
     * primitive_mobs:entities/special/haunted_tool.
     */
    public static final ResourceLocation HAUNTED_TOOL_WEAPONS = PrimitiveMobs.id("entities/special/haunted_tool");
    public static final ResourceLocation TREASURE_SLIME_TREASURE = PrimitiveMobs.id("entities/special/treasure_slime");
    public static final ResourceLocation FILCH_LIZARD_SPAWN = PrimitiveMobs.id("entities/special/filch_lizard_spawn");
    public static final ResourceLocation FILCH_LIZARD_STEAL = PrimitiveMobs.id("entities/special/filch_lizard_steal");
    public static final ResourceLocation MIMIC_TREASURE = PrimitiveMobs.id("chests/mimic_treasure");
    public static final ResourceLocation MIMIC_TRAP = PrimitiveMobs.id("chests/mimic_trap");

    public static List<ItemStack> roll(ServerLevel level, ResourceLocation table) {
        LootTable loot = level.m_7654_().m_278653_().m_278676_(table);
        LootParams params = new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_);
        return loot.m_287195_(params);
    }

    public static ItemStack rollOne(ServerLevel level, RandomSource random, ResourceLocation table, ItemStack fallback) {
        LootTable loot = level.m_7654_().m_278653_().m_278676_(table);
        LootParams params = new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_);
        // Unlike roll, the value passed alongside params is drawn from the caller's random, so the
        // result depends on that source.
        List<ItemStack> items = loot.m_287214_(params, random.m_188505_());
        // When the table produced nothing, the result comes from fallback.m_41777_() instead of
        // the fallback instance as passed.
        if (items.isEmpty()) {
            return fallback.m_41777_();
        }
        // Only the element at the index chosen by random from items.size() is returned; with three
        // rolled stacks one is kept and the other two are discarded.
        return items.get(random.m_188503_(items.size()));
    }

    private ModLootTables() {
    }
}

/*
 * JUnit tests check the loaded mod inside a TestWorld: registry counts and renderers, spawn eggs
 * and the creative tab, config parsing and clamping, thinning of natural spawns, villagers fleeing
 * goblins, the mimic-chest feature, and the JSON data files. The helpers ours, json and id filter
 * registries to the mod's namespace, load data files from the classpath and read resource ids out
 * of them. post fires a finalize-spawn event and reports whether it was cancelled. Tests that
 * change config values put them back in a finally block, because the config object is a shared
 * static that other tests read.
 */
package com.wellevo.primitive_mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellevo.primitive_mobs.core.*;
import com.wellevo.primitive_mobs.entity.monster.Goblin;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
import com.wellevo.primitive_mobs.world.MimicChestFeature;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class StartTest {
    static final String NS = PrimitiveMobs.MODID;

    /**
     * Keeps the registry's iteration order, which the creative-tab test relies on when it compares
     * the tab's items with this list.
     */
    static <V> List<V> ours(IForgeRegistry<V> registry) {
        List<V> out = new ArrayList<>();
        for (V v : registry) if (registry.getKey(v).getNamespace().equals(NS)) out.add(v);
        return out;
    }

    /**
     * Reads /data/<modid>/<path>.json from the test classpath; a missing file fails the test with
     * the path as its message instead of failing later on a null stream.
     */
    static JsonObject json(String path) {
        var in = StartTest.class.getResourceAsStream("/data/" + NS + "/" + path + ".json");
        assertNotNull(in, path);
        return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
    }

    /**
     * If the key is absent, get returns null and the call on it throws, which fails the test.
     */
    static ResourceLocation id(JsonObject o, String key) {
        return new ResourceLocation(o.get(key).getAsString());
    }

    /** Job 1: everything registers; every living type has attributes and a placement; every renderer is built. */
    @Test
    void loadingRegistersEverythingAndBuildsRenderers() {
        TestWorld w = new TestWorld();
        // Exact counts, so adding or removing any item, entity type or sound event means updating
        // these numbers.
        assertEquals(42, ours(ForgeRegistries.ITEMS).size());
        assertEquals(31, ours(ForgeRegistries.ENTITY_TYPES).size());
        assertEquals(11, ours(ForgeRegistries.SOUND_EVENTS).size());
        assertEquals(List.of(ModRecipes.CAMOUFLAGE_TOGGLE.get(), ModRecipes.WONDER_SAP_CONVERT.get()), ours(ForgeRegistries.RECIPE_SERIALIZERS));
        assertEquals(List.of(ModFeatures.MIMIC_CHEST.get()), ours(ForgeRegistries.FEATURES));
        assertEquals(List.of(ModCreativeTab.TAB.get()), ours(ForgeRegistries.CREATIVE_MODE_TABS));
        int living = 0;
        var renderers = Minecraft.m_91087_().getEntityRenderDispatcher().renderers();
        // Every mod type needs a renderer, but only types whose instance from m_20615_ is a
        // LivingEntity must also have attributes and a placement; 26 of the 31 types pass that
        // check.
        for (EntityType<?> type : ours(ForgeRegistries.ENTITY_TYPES)) {
            assertNotNull(renderers.get(type), type.toString());
            if (type.m_20615_(w.level) instanceof LivingEntity) {
                living++;
                assertTrue(EntityAttributeCreationEvent.ATTRIBUTES.containsKey(type), type.toString());
                assertNotEquals(SpawnPlacements.Type.NO_RESTRICTIONS, SpawnPlacements.m_21752_(type), type.toString());
            }
        }
        assertEquals(26, living);
        // These two types must have the water and lava placements; the rest only have to differ
        // from NO_RESTRICTIONS.
        assertEquals(SpawnPlacements.Type.IN_WATER, SpawnPlacements.m_21752_(ModEntities.LILY_LURKER.get()));
        assertEquals(SpawnPlacements.Type.IN_LAVA, SpawnPlacements.m_21752_(ModEntities.FLAME_SPEWER.get()));
    }

    /** Job 35: each spawn egg spawns its own mob (one egg per mob); the tab lists every item in order under the orb icon. */
    @Test
    void spawnEggsSpawnTheirMobsAndTabListsEveryItem() {
        TestWorld w = new TestWorld();
        Set<EntityType<?>> spawned = new HashSet<>();
        for (Item item : ours(ForgeRegistries.ITEMS)) {
            // Non-egg items are skipped; each egg's type comes from m_43228_ called with a null
            // argument.
            if (!(item instanceof ForgeSpawnEggItem egg)) continue;
            EntityType<?> type = egg.m_43228_(null);
            Entity e = type.m_262496_(w.level, new BlockPos(0, 64, 0), MobSpawnType.SPAWN_EGG);
            assertTrue(e instanceof Mob && w.level.getAllEntities().contains(e), type.toString());
            // Naming rule: a mob with path x must have an egg item named x_spawn_egg.
            assertEquals(ForgeRegistries.ENTITY_TYPES.getKey(type).getPath() + "_spawn_egg", ForgeRegistries.ITEMS.getKey(item).getPath());
            spawned.add(type);
        }
        // Because the types are collected in a set, two eggs for one mob would leave fewer than 26
        // and fail; 26 matches the living count in the first test.
        assertEquals(26, spawned.size());
        CreativeModeTab tab = ModCreativeTab.TAB.get();
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        // The tab must list exactly the mod's items in registry order, eggs included, with nothing
        // extra.
        assertEquals(ours(ForgeRegistries.ITEMS), tab.m_261235_().stream().map(ItemStack::m_41720_).toList());
        assertSame(ModItems.MIMIC_ORB.get(), tab.m_40787_().m_41720_());
    }

    /** Job 39: a common config file's values, by section and key, reach the mod; out-of-range values are clamped, missing keys keep defaults. */
    @Test
    void configFileValuesAreHonoured() {
        PrimitiveMobsConfig c = PrimitiveMobsConfig.CONFIG;
        // The keys sit under their sections; maxSpiderFamilySize 99 and mimicChestRarity -5 lie
        // outside their ranges, and lostMinerRewardBonus is left out on purpose.
        String toml = "[mobs]\nfestiveCreeperDestruction = false\nmaxSpiderFamilySize = 99\nlostMinerSounds = false\n"
                + "trollagerDestruction = false\ntameableSlimeChance = 40\nfilchLizardLootChance = 0\nmerchantCanSettle = false\n"
                + "dodoMycelium = false\nmerchantVisitsHouses = false\nrocketCreeperAlwaysJumps = true\nhauntedToolFullDurability = true\n"
                + "groveSpritesPlant = false\nlostMinerRewardBase = 7\nmimicChestRarity = -5\n[spawning]\nnaturalSpawnRatePercent = 30\n";
        try {
            PrimitiveMobsConfig.SPEC.setConfig(TomlFormat.instance().createParser().parse(toml));
            // Booleans in the order listed: the seven set to false in the file come first, then
            // the two set to true.
            assertEquals(List.of(false, false, false, false, false, false, false, true, true),
                    List.of(c.festiveCreeperDestruction.get(), c.lostMinerSounds.get(), c.trollagerDestruction.get(),
                            c.merchantCanSettle.get(), c.dodoMycelium.get(), c.merchantVisitsHouses.get(),
                            c.groveSpritesPlant.get(), c.rocketCreeperAlwaysJumps.get(), c.hauntedToolFullDurability.get()));
            // 99 reads back as 32 and -5 as 0, which shows the clamping; the absent
            // lostMinerRewardBonus reads its default of 2.
            assertEquals(List.of(32, 40, 0, 7, 2, 0, 30),
                    List.of(c.maxSpiderFamilySize.get(), c.tameableSlimeChance.get(), c.filchLizardLootChance.get(),
                            c.lostMinerRewardBase.get(), c.lostMinerRewardBonus.get(), c.mimicChestRarity.get(),
                            c.naturalSpawnRatePercent.get()));
        } finally {
            // Swapping in an empty in-memory config makes the getters fall back to their defaults;
            // the line after the block checks this with mimicChestRarity's 25.
            PrimitiveMobsConfig.SPEC.setConfig(Config.inMemory());
        }
        assertEquals(25, c.mimicChestRarity.get());
    }

    /**
     * The bus's return value and the event's isSpawnCancelled must agree, so either one can be
     * trusted as the outcome.
     */
    boolean post(Mob mob, TestWorld w, MobSpawnType type) {
        MobSpawnEvent.FinalizeSpawn e = new MobSpawnEvent.FinalizeSpawn(mob, w.level, type);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(e);
        assertEquals(cancelled, e.isSpawnCancelled());
        return cancelled;
    }

    /** Job 37: the configured share of this mod's natural spawns goes through; other spawn types and vanilla mobs are untouched. */
    @Test
    void naturalSpawnRateThinsOnlyThisModsNaturalSpawns() {
        TestWorld w = new TestWorld();
        Mob goblin = ModEntities.GOBLIN.get().m_20615_(w.level), bat = EntityType.BAT.m_20615_(w.level);
        var rate = PrimitiveMobsConfig.CONFIG.naturalSpawnRatePercent;
        try {
            // At the default rate of 100, a natural goblin spawn goes through; at 0 it is
            // cancelled.
            assertFalse(post(goblin, w, MobSpawnType.NATURAL));
            rate.set(0);
            assertTrue(post(goblin, w, MobSpawnType.NATURAL));
            // Even at rate 0, egg, spawner and chunk-generation spawns pass, as does a natural
            // spawn of a vanilla bat.
            for (MobSpawnType t : List.of(MobSpawnType.SPAWN_EGG, MobSpawnType.SPAWNER, MobSpawnType.CHUNK_GENERATION))
                assertFalse(post(goblin, w, t), t.toString());
            assertFalse(post(bat, w, MobSpawnType.NATURAL));
            rate.set(50);
            int cancelled = 0;
            // At 50, the 400 tries should give about 200 cancellations; the window from 100 to 300
            // leaves wide room for chance.
            for (int i = 0; i < 400; i++) if (post(goblin, w, MobSpawnType.NATURAL)) cancelled++;
            assertTrue(cancelled > 100 && cancelled < 300, "cancelled " + cancelled);
        } finally {
            // Restores 100 so other tests see spawns that are not thinned.
            rate.set(100);
        }
    }

    /** Job 38: a villager that joins the level runs from a goblin nearby. */
    @Test
    void villagersFleeGoblins() {
        TestWorld w = new TestWorld();
        // The villager starts at x 0.5 with the goblin 4 blocks east; after 20 ticks it must be
        // west of -1.0, that is, at least 1.5 blocks further from the goblin.
        Villager villager = w.add(EntityType.f_20492_, 0.5, 64, 0.5);
        Goblin goblin = w.add(ModEntities.GOBLIN.get(), 4.5, 64, 0.5);
        goblin.m_21557_(true);
        w.tick(20);
        assertTrue(villager.m_20185_() < -1.0, "villager at " + villager.m_20185_());
    }

    boolean place(TestWorld w, RandomSource random, BlockPos pos) {
        // Calls the feature's placement directly with a new NoneFeatureConfiguration; the test
        // passes one random seeded with 7 to every call, so results repeat from run to run.
        return ModFeatures.MIMIC_CHEST.get().m_142674_(new FeaturePlaceContext<>(w.level, random, pos, new NoneFeatureConfiguration()));
    }

    /** Job 36: the feature places a marked chest on solid ground in open space at the configured rarity; 0 turns it off; opening it springs the mimic event. */
    @Test
    void mimicChestFeaturePlacesMarkedChestsAtConfiguredRarity() {
        TestWorld w = new TestWorld();
        RandomSource random = RandomSource.create(7L);
        var rarity = PrimitiveMobsConfig.CONFIG.mimicChestRarity;
        BlockPos pos = new BlockPos(0, 64, 0);
        try {
            // With rarity 1, the position at y 63 and the one at y 70 must be refused and the one
            // at y 64 accepted.
            rarity.set(1);
            assertFalse(place(w, random, new BlockPos(0, 63, 0)));
            assertFalse(place(w, random, new BlockPos(0, 70, 0)));
            assertTrue(place(w, random, pos));
            ChestBlockEntity chest = (ChestBlockEntity) w.level.m_7702_(pos);
            // A placed chest carries MIMIC_TAG with the value 1 in its persistent data.
            assertEquals(1, chest.getPersistentData().m_128451_(MimicChestFeature.MIMIC_TAG));
            // An empty-handed right-click from a player 2.5 blocks south of the chest must spring
            // it.
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(
                    w.player(0.5, 64, 2.5, ItemStack.EMPTY), InteractionHand.MAIN_HAND, pos, Direction.UP));
            // Either outcome passes: the chest block is gone and a Mimic exists, or the block
            // stays with its tag reset to 0.
            assertTrue(w.level.m_7702_(pos) == null
                    ? w.level.getAllEntities().stream().anyMatch(e -> e instanceof Mimic)
                    : chest.getPersistentData().m_128451_(MimicChestFeature.MIMIC_TAG) == 0);
            rarity.set(0);
            // Rarity 0 must refuse all 21 tries along z 5.
            for (int x = -10; x <= 10; x++) assertFalse(place(w, random, new BlockPos(x, 64, 5)));
            rarity.set(4);
            int placed = 0;
            // 31 x values times 10 z values gives 310 tries, and the number accepted must fall
            // between 30 and 150.
            for (int x = -15; x <= 15; x++) for (int z = 6; z <= 15; z++) if (place(w, random, new BlockPos(x, 64, z))) placed++;
            assertTrue(placed > 30 && placed < 150, "placed " + placed);
            // (1, 64, 5) was one of the tries refused at rarity 0, and it must still hold
            // Blocks.f_50016_.
            assertSame(Blocks.f_50016_, w.level.m_8055_(new BlockPos(1, 64, 5)).getBlock());
        } finally {
            // Back to 25, the default the config test reads after its reset.
            rarity.set(25);
        }
    }

    /** Jobs 28, 34, 36 and the spawns: the data files name registered serializers, feature and entity types; every item has a name. */
    @Test
    void dataFilesNameRegisteredObjects() {
        // Each recipe file's type field must name a registered serializer.
        for (String r : List.of("camouflage_toggle", "wonder_sap_convert"))
            assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(id(json("recipes/" + r), "type")), r);
        assertSame(ModFeatures.MIMIC_CHEST.get(), ForgeRegistries.FEATURES.getValue(id(json("worldgen/configured_feature/mimic_chest"), "type")));
        // The placed feature's feature field must name a configured-feature file, and the biome
        // modifier's features field must name a placed-feature file; only the paths of these ids
        // are looked up, not their namespaces.
        ResourceLocation configured = id(json("worldgen/placed_feature/mimic_chest"), "feature");
        assertNotNull(json("worldgen/configured_feature/" + configured.getPath()));
        JsonObject modifier = json("forge/biome_modifier/mimic_chest");
        assertNotNull(json("worldgen/placed_feature/" + id(modifier, "features").getPath()));
        assertEquals("underground_decoration", modifier.get("step").getAsString());
        int spawns = 0;
        // The loop walks the attribute map rather than the registry, so only types with attributes
        // need a spawn file. Each needs forge/biome_modifier/spawn_<path>.json whose spawners
        // object names that same type, has a weight above 0 and a minCount no larger than
        // maxCount.
        for (EntityType<?> type : EntityAttributeCreationEvent.ATTRIBUTES.keySet()) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (!key.getNamespace().equals(NS)) continue;
            JsonObject spawner = json("forge/biome_modifier/spawn_" + key.getPath()).getAsJsonObject("spawners");
            assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(id(spawner, "type")));
            assertTrue(spawner.get("weight").getAsInt() > 0 && spawner.get("minCount").getAsInt() <= spawner.get("maxCount").getAsInt());
            spawns++;
        }
        // 26 matches the living types counted in the first test.
        assertEquals(26, spawns);
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(StartTest.class.getResourceAsStream("/assets/" + NS + "/lang/en_us.json"))).getAsJsonObject();
        // Each mod item's m_5524_ key must appear in en_us.json.
        for (Item item : ours(ForgeRegistries.ITEMS)) assertTrue(lang.has(item.m_5524_()), item.m_5524_());
    }
}

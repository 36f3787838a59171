/*
 * Defines the mod's common config as one spec and one holder instance created together, where each
 * public field is a handle on one value the spec reads from the config file. The static block
 * passes the private constructor to the builder's configure, which runs it once, so SPEC describes
 * exactly the values CONFIG exposes. PrimitiveMobs registers SPEC as the common config. Values sit
 * in two sections, mobs and spawning, each opened with push and closed with pop.
 */
package com.wellevo.primitive_mobs.core;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

public final class PrimitiveMobsConfig {

    public static final ForgeConfigSpec SPEC;
    public static final PrimitiveMobsConfig CONFIG;

    static {
        Pair<PrimitiveMobsConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder()
                .configure(PrimitiveMobsConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * These fields are handles, not values: code reads the current setting through them, for
     * example CONFIG.maxSpiderFamilySize.get().
     */
    public final BooleanValue festiveCreeperDestruction;
    public final IntValue maxSpiderFamilySize;
    public final BooleanValue lostMinerSounds;
    public final BooleanValue trollagerDestruction;
    public final IntValue tameableSlimeChance;
    public final IntValue filchLizardLootChance;
    public final BooleanValue merchantCanSettle;
    public final BooleanValue dodoMycelium;
    public final BooleanValue merchantVisitsHouses;
    public final BooleanValue rocketCreeperAlwaysJumps;
    public final BooleanValue hauntedToolFullDurability;
    public final BooleanValue groveSpritesPlant;
    public final IntValue lostMinerRewardBase;
    public final IntValue lostMinerRewardBonus;
    public final IntValue mimicChestRarity;
    public final IntValue naturalSpawnRatePercent;

    private PrimitiveMobsConfig(ForgeConfigSpec.Builder builder) {
        // Every push needs a matching pop; without the pop below, the spawning section would nest
        // inside mobs and its key path would change.
        builder.push("mobs");
        festiveCreeperDestruction = builder.comment("Whether TNT thrown by Festive Creepers damages terrain")
                .define("festiveCreeperDestruction", true);
        // The default 6 applies when the file lacks the key, and the spec accepts only values from
        // 0 to 32.
        maxSpiderFamilySize = builder.comment("Maximum number of Baby Spiders spawning alongside a Mother Spider")
                .defineInRange("maxSpiderFamilySize", 6, 0, 32);
        lostMinerSounds = builder.comment("Whether the Lost Miner makes villager sounds")
                .define("lostMinerSounds", true);
        trollagerDestruction = builder.comment("Whether the Trollager can tear blocks out of the terrain to throw")
                .define("trollagerDestruction", true);
        // Percentage settings are bounded to 0 through 100, so 0 and 100 are the extreme settings.
        tameableSlimeChance = builder.comment("Percentage chance that a spawning Treasure Slime is tameable")
                .defineInRange("tameableSlimeChance", 5, 0, 100);
        filchLizardLootChance = builder.comment("Percentage chance that a Filch Lizard spawns holding loot")
                .defineInRange("filchLizardLootChance", 25, 0, 100);
        merchantCanSettle = builder.comment("Whether the Traveling Merchant can settle down after being bribed with a block of emeralds")
                .define("merchantCanSettle", true);
        dodoMycelium = builder.comment("Whether Dodos slowly convert grass blocks into mycelium")
                .define("dodoMycelium", true);
        merchantVisitsHouses = builder.comment("Whether the Traveling Merchant walks indoors")
                .define("merchantVisitsHouses", true);
        rocketCreeperAlwaysJumps = builder.comment("Whether Rocket Creepers launch even without headroom")
                .define("rocketCreeperAlwaysJumps", false);
        hauntedToolFullDurability = builder.comment("Whether Haunted Tools drop their weapon at full durability")
                .define("hauntedToolFullDurability", false);
        groveSpritesPlant = builder.comment("Whether Grove Sprites plant the saplings they carry")
                .define("groveSpritesPlant", true);
        // Base and bonus are separate keys, each ranging from 0 to 64, so together they can reach
        // 128.
        lostMinerRewardBase = builder.comment("Minimum number of emeralds a rescued Lost Miner rewards")
                .defineInRange("lostMinerRewardBase", 2, 0, 64);
        lostMinerRewardBonus = builder.comment("Additional random emeralds a rescued Lost Miner may reward")
                .defineInRange("lostMinerRewardBonus", 2, 0, 64);
        mimicChestRarity = builder.comment("How rare Mimic chests are in caves: higher is rarer, 0 disables them")
                .defineInRange("mimicChestRarity", 25, 0, 1000);
        builder.pop();

        builder.push("spawning");
        // Each string passed to comment becomes one line of the comment written above the key in
        // the file.
        naturalSpawnRatePercent = builder.comment(
                        "Percentage of natural Primitive Mobs spawns that are allowed to proceed.",
                        "Lower this in large modpacks where mobs compete for spawn slots and Primitive Mobs feel too frequent.",
                        "Does not affect eggs, breeding, or mobs spawned by other mobs (e.g. Baby Spiders).")
                .defineInRange("naturalSpawnRatePercent", 100, 0, 100);
        builder.pop();
    }
}

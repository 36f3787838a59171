/*
 * Declares every entity type of the mod as a deferred registration, plus the two Forge event
 * handlers that must accompany them. The 26 mob types go through the private mob() helper, while
 * the five projectile types are built inline with the MISC category; all share the ENTITIES
 * register. registerAttributes and registerSpawnPlacements call get() on those fields, so they
 * only work after entity registration has run, and together they give each of the 26 mob types one
 * attribute set and one spawn placement. Nine monster types share the predicate built in
 * registerMonster, Yeti takes one from Monster, and the other sixteen supply their own
 * checkSpawnRules.
 */
package com.wellevo.primitive_mobs.core;

import com.wellevo.primitive_mobs.entity.monster.BabySpider;
import com.wellevo.primitive_mobs.entity.monster.BewitchedTome;
import com.wellevo.primitive_mobs.entity.monster.BlazingJuggernaut;
import com.wellevo.primitive_mobs.entity.monster.BrainSlime;
import com.wellevo.primitive_mobs.entity.monster.FestiveCreeper;
import com.wellevo.primitive_mobs.entity.monster.FlameSpewer;
import com.wellevo.primitive_mobs.entity.monster.Goblin;
import com.wellevo.primitive_mobs.entity.monster.Harpy;
import com.wellevo.primitive_mobs.entity.monster.HauntedTool;
import com.wellevo.primitive_mobs.entity.monster.LilyLurker;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
import com.wellevo.primitive_mobs.entity.monster.MotherSpider;
import com.wellevo.primitive_mobs.entity.monster.RocketCreeper;
import com.wellevo.primitive_mobs.entity.monster.SkeletonWarrior;
import com.wellevo.primitive_mobs.entity.monster.SupportCreeper;
import com.wellevo.primitive_mobs.entity.monster.TreasureSlime;
import com.wellevo.primitive_mobs.entity.monster.Trollager;
import com.wellevo.primitive_mobs.entity.monster.VoidEye;
import com.wellevo.primitive_mobs.entity.monster.Yeti;
import com.wellevo.primitive_mobs.entity.passive.Chameleon;
import com.wellevo.primitive_mobs.entity.passive.Dodo;
import com.wellevo.primitive_mobs.entity.passive.FilchLizard;
import com.wellevo.primitive_mobs.entity.passive.GroveSprite;
import com.wellevo.primitive_mobs.entity.passive.LostMiner;
import com.wellevo.primitive_mobs.entity.passive.Sheepman;
import com.wellevo.primitive_mobs.entity.passive.TravelingMerchant;
import com.wellevo.primitive_mobs.entity.projectile.FlameSpit;
import com.wellevo.primitive_mobs.entity.projectile.PrimitiveTnt;
import com.wellevo.primitive_mobs.entity.projectile.ThrownBlock;
import com.wellevo.primitive_mobs.entity.projectile.ThrownPrimitiveEgg;
import com.wellevo.primitive_mobs.entity.projectile.ThrownSpiderEgg;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge entity registrations, default attributes and spawn placements.
 */
public final class ModEntities {
    /**
     * The fields below call ENTITIES.register during static initialisation, so this declaration
     * has to stay above them. Their get() calls only succeed once this register has been attached
     * to the mod event bus and the entity registry event has fired.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, PrimitiveMobs.MODID);

    /**
     * Each mob field passes an id, a constructor reference matching EntityFactory, a category and
     * a width and height to mob(). For example, CHAMELEON is 0.7 wide and 0.5 tall, while the two
     * slimes use 2.04 for both. The id string becomes the registry path under PrimitiveMobs.MODID
     * and is also handed to the builder's final call.
     */
    public static final RegistryObject<EntityType<Chameleon>> CHAMELEON = mob("chameleon", Chameleon::new, MobCategory.CREATURE, 0.7F, 0.5F);
    public static final RegistryObject<EntityType<TreasureSlime>> TREASURE_SLIME = mob("treasure_slime", TreasureSlime::new, MobCategory.MONSTER, 2.04F, 2.04F);
    public static final RegistryObject<EntityType<HauntedTool>> HAUNTED_TOOL = mob("haunted_tool", HauntedTool::new, MobCategory.MONSTER, 0.6F, 1.0F);
    public static final RegistryObject<EntityType<GroveSprite>> GROVE_SPRITE = mob("grovesprite", GroveSprite::new, MobCategory.CREATURE, 0.5F, 1.0F);
    public static final RegistryObject<EntityType<BewitchedTome>> BEWITCHED_TOME = mob("bewitched_tome", BewitchedTome::new, MobCategory.MONSTER, 0.5F, 1.0F);
    public static final RegistryObject<EntityType<FilchLizard>> FILCH_LIZARD = mob("filch_lizard", FilchLizard::new, MobCategory.CREATURE, 0.6F, 0.5F);
    public static final RegistryObject<EntityType<BrainSlime>> BRAIN_SLIME = mob("brain_slime", BrainSlime::new, MobCategory.MONSTER, 2.04F, 2.04F);
    public static final RegistryObject<EntityType<RocketCreeper>> ROCKET_CREEPER = mob("rocket_creeper", RocketCreeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final RegistryObject<EntityType<FestiveCreeper>> FESTIVE_CREEPER = mob("festive_creeper", FestiveCreeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final RegistryObject<EntityType<SupportCreeper>> SUPPORT_CREEPER = mob("support_creeper", SupportCreeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final RegistryObject<EntityType<SkeletonWarrior>> SKELETON_WARRIOR = mob("skeleton_warrior", SkeletonWarrior::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final RegistryObject<EntityType<BlazingJuggernaut>> BLAZING_JUGGERNAUT = mob("blazing_juggernaut", BlazingJuggernaut::new, MobCategory.MONSTER, 0.9F, 2.4F);
    public static final RegistryObject<EntityType<LilyLurker>> LILY_LURKER = mob("lily_lurker", LilyLurker::new, MobCategory.MONSTER, 0.5F, 0.98F);
    public static final RegistryObject<EntityType<MotherSpider>> MOTHER_SPIDER = mob("mother_spider", MotherSpider::new, MobCategory.MONSTER, 1.4F, 0.9F);
    public static final RegistryObject<EntityType<BabySpider>> BABY_SPIDER = mob("baby_spider", BabySpider::new, MobCategory.MONSTER, 0.5F, 0.3F);
    public static final RegistryObject<EntityType<Trollager>> TROLLAGER = mob("trollager", Trollager::new, MobCategory.MONSTER, 2.25F, 3.0F);
    public static final RegistryObject<EntityType<LostMiner>> LOST_MINER = mob("lost_miner", LostMiner::new, MobCategory.CREATURE, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<TravelingMerchant>> TRAVELING_MERCHANT = mob("traveling_merchant", TravelingMerchant::new, MobCategory.CREATURE, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<Dodo>> DODO = mob("dodo", Dodo::new, MobCategory.CREATURE, 0.75F, 0.75F);
    public static final RegistryObject<EntityType<Mimic>> MIMIC = mob("mimic", Mimic::new, MobCategory.MONSTER, 0.9F, 0.9F);
    public static final RegistryObject<EntityType<Sheepman>> SHEEPMAN = mob("sheepman", Sheepman::new, MobCategory.CREATURE, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<Goblin>> GOBLIN = mob("goblin", Goblin::new, MobCategory.MONSTER, 0.6F, 1.6F);
    public static final RegistryObject<EntityType<Harpy>> HARPY = mob("harpy", Harpy::new, MobCategory.MONSTER, 0.8F, 1.0F);
    public static final RegistryObject<EntityType<FlameSpewer>> FLAME_SPEWER = mob("flame_spewer", FlameSpewer::new, MobCategory.MONSTER, 1.0F, 1.25F);
    public static final RegistryObject<EntityType<VoidEye>> VOID_EYE = mob("void_eye", VoidEye::new, MobCategory.MONSTER, 0.6F, 0.6F);
    public static final RegistryObject<EntityType<Yeti>> YETI = mob("yeti", Yeti::new, MobCategory.MONSTER, 1.7F, 3.0F);

    /**
     * Projectiles are built inline rather than through mob(), since mob() offers no way to add the
     * m_20719_() call or the m_20717_ value used here; all five use MISC.
     */
    public static final RegistryObject<EntityType<PrimitiveTnt>> PRIMITIVE_TNT = ENTITIES.register("primitive_tnt_primed",
            () -> EntityType.Builder.<PrimitiveTnt>m_20704_(PrimitiveTnt::new, MobCategory.MISC)
                    .m_20699_(0.98F, 0.98F)
                    .m_20719_()
                    .m_20702_(10)
                    .m_20717_(10)
                    .m_20712_("primitive_tnt_primed"));

    /**
     * Same builder calls as PRIMITIVE_TNT, except that m_20702_ gets 4 instead of 10 and the box
     * is 0.3125 on each side.
     */
    public static final RegistryObject<EntityType<FlameSpit>> FLAME_SPIT = ENTITIES.register("flame_spit",
            () -> EntityType.Builder.<FlameSpit>m_20704_(FlameSpit::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F)
                    .m_20719_()
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("flame_spit"));

    /**
     * Like PRIMITIVE_TNT but without m_20719_().
     */
    public static final RegistryObject<EntityType<ThrownBlock>> THROWN_BLOCK = ENTITIES.register("thrown_block",
            () -> EntityType.Builder.<ThrownBlock>m_20704_(ThrownBlock::new, MobCategory.MISC)
                    .m_20699_(0.98F, 0.98F)
                    .m_20702_(10)
                    .m_20717_(10)
                    .m_20712_("thrown_block"));

    /**
     * The two egg projectiles share one shape: a 0.25 box, 4 for m_20702_, 10 for m_20717_, and no
     * m_20719_().
     */
    public static final RegistryObject<EntityType<ThrownPrimitiveEgg>> PRIMITIVE_EGG = ENTITIES.register("primitive_egg",
            () -> EntityType.Builder.<ThrownPrimitiveEgg>m_20704_(ThrownPrimitiveEgg::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("primitive_egg"));

    public static final RegistryObject<EntityType<ThrownSpiderEgg>> SPIDER_EGG_PROJECTILE = ENTITIES.register("spider_egg",
            () -> EntityType.Builder.<ThrownSpiderEgg>m_20704_(ThrownSpiderEgg::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("spider_egg"));

    /**
     * Holds only static registrations and handlers, so it is never instantiated.
     */
    private ModEntities() {
    }

    /**
     * Builds the common registration for every mob. The lambda captures the arguments and is run
     * by the register later, so the EntityType itself is created only when the entity registry
     * fires. Unlike the projectiles, every mob gets 10 for m_20702_ and no m_20717_ or m_20719_
     * call, so changing a value here changes it for all 26 mobs.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> mob(
            String name,
            EntityType.EntityFactory<T> factory,
            MobCategory category,
            float width,
            float height) {
        // The name is used twice, as the registry path and as the builder's argument, so the two
        // always match for mobs.
        return ENTITIES.register(name, () -> EntityType.Builder.<T>m_20704_(factory, category)
                .m_20699_(width, height)
                .m_20702_(10)
                .m_20712_(name));
    }

    /**
     * Gives each of the 26 mob types its attribute set, in the same order as the fields above;
     * Forge expects an entry for every living entity type, so a new mob added above needs a line
     * here too. It calls get() on each RegistryObject, which relies on Forge firing this event
     * after entity registration.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(CHAMELEON.get(), Chameleon.createAttributes().m_22265_());
        event.put(TREASURE_SLIME.get(), TreasureSlime.createAttributes().m_22265_());
        event.put(HAUNTED_TOOL.get(), HauntedTool.createAttributes().m_22265_());
        event.put(GROVE_SPRITE.get(), GroveSprite.createAttributes().m_22265_());
        event.put(BEWITCHED_TOME.get(), BewitchedTome.createAttributes().m_22265_());
        event.put(FILCH_LIZARD.get(), FilchLizard.createAttributes().m_22265_());
        event.put(BRAIN_SLIME.get(), BrainSlime.createAttributes().m_22265_());
        // The three creepers call the same static builder, m_32318_. The two spiders call
        // m_33815_, SkeletonWarrior calls m_32166_ and Dodo calls m_28263_; the rest call
        // createAttributes.
        event.put(ROCKET_CREEPER.get(), RocketCreeper.m_32318_().m_22265_());
        event.put(FESTIVE_CREEPER.get(), FestiveCreeper.m_32318_().m_22265_());
        event.put(SUPPORT_CREEPER.get(), SupportCreeper.m_32318_().m_22265_());
        event.put(SKELETON_WARRIOR.get(), SkeletonWarrior.m_32166_().m_22265_());
        event.put(BLAZING_JUGGERNAUT.get(), BlazingJuggernaut.createAttributes().m_22265_());
        event.put(LILY_LURKER.get(), LilyLurker.createAttributes().m_22265_());
        event.put(MOTHER_SPIDER.get(), MotherSpider.m_33815_().m_22265_());
        event.put(BABY_SPIDER.get(), BabySpider.m_33815_().m_22265_());
        event.put(TROLLAGER.get(), Trollager.createAttributes().m_22265_());
        event.put(LOST_MINER.get(), LostMiner.createAttributes().m_22265_());
        event.put(TRAVELING_MERCHANT.get(), TravelingMerchant.createAttributes().m_22265_());
        event.put(DODO.get(), Dodo.m_28263_().m_22265_());
        event.put(MIMIC.get(), Mimic.createAttributes().m_22265_());
        event.put(SHEEPMAN.get(), Sheepman.createAttributes().m_22265_());
        event.put(GOBLIN.get(), Goblin.createAttributes().m_22265_());
        event.put(HARPY.get(), Harpy.createAttributes().m_22265_());
        event.put(FLAME_SPEWER.get(), FlameSpewer.createAttributes().m_22265_());
        event.put(VOID_EYE.get(), VoidEye.createAttributes().m_22265_());
        event.put(YETI.get(), Yeti.createAttributes().m_22265_());
    }

    /**
     * Registers one spawn placement for each of the 26 mob types. All use REPLACE, so the
     * predicate given here takes the place of any already registered for that type instead of
     * being combined with it. Every entry uses the MOTION_BLOCKING_NO_LEAVES heightmap, and the
     * placement type is ON_GROUND except for LILY_LURKER in water and FLAME_SPEWER in lava.
     */
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Passive mobs each use their own static checkSpawnRules, which must accept entity type,
        // level, spawn type, position and random, the same shape as the lambda in registerMonster.
        event.register(CHAMELEON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Chameleon::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(FILCH_LIZARD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, FilchLizard::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(GROVE_SPRITE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, GroveSprite::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(DODO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Dodo::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(LOST_MINER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, LostMiner::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(TRAVELING_MERCHANT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, TravelingMerchant::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(SHEEPMAN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Sheepman::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Monster types without their own rule go through registerMonster's shared predicate;
        // these calls are interleaved with entries that do have one.
        registerMonster(event, TREASURE_SLIME.get());
        registerMonster(event, HAUNTED_TOOL.get());
        event.register(BEWITCHED_TOME.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BewitchedTome::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(BRAIN_SLIME.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BrainSlime::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ROCKET_CREEPER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, RocketCreeper::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        registerMonster(event, FESTIVE_CREEPER.get());
        registerMonster(event, SUPPORT_CREEPER.get());
        registerMonster(event, SKELETON_WARRIOR.get());
        registerMonster(event, BLAZING_JUGGERNAUT.get());
        registerMonster(event, MOTHER_SPIDER.get());
        registerMonster(event, BABY_SPIDER.get());
        event.register(TROLLAGER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Trollager::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        registerMonster(event, MIMIC.get());
        event.register(GOBLIN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Goblin::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(VOID_EYE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, VoidEye::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(HARPY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Harpy::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // IN_WATER and IN_LAVA change where the placement test looks for a valid spot, which is
        // why these two differ from the ON_GROUND entries.
        event.register(LILY_LURKER.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, LilyLurker::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(FLAME_SPEWER.get(), SpawnPlacements.Type.IN_LAVA, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, FlameSpewer::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Yeti takes its predicate straight from Monster, instead of a checkSpawnRules on Yeti or
        // the one built in registerMonster.
        event.register(YETI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219019_, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * Registers the shared monster placement: ON_GROUND, MOTION_BLOCKING_NO_LEAVES, REPLACE, and a
     * predicate built from three checks joined with &&. The bound T extends Mob lets any of the
     * nine types be passed without a cast.
     */
    private static <T extends net.minecraft.world.entity.Mob> void registerMonster(SpawnPlacementRegisterEvent event, EntityType<T> type) {
        // Checks run left to right and stop at the first false, so on PEACEFUL the result is false
        // without touching anything else. If the boolean from level.m_6018_().m_6042_().f_63857_()
        // is true, Monster.m_219009_ is skipped and consumes no random value; otherwise its result
        // decides the middle check. Only if both pass does Mob.m_217057_ run as the final test.
        event.register(type, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> level.m_46791_() != Difficulty.PEACEFUL
                        && (level.m_6018_().m_6042_().f_63857_() || Monster.m_219009_(level, pos, random))
                        && net.minecraft.world.entity.Mob.m_217057_(entityType, level, spawnType, pos, random),
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}

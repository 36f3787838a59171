/*
 * Declares every item of the mod as a deferred registry entry and records, in a shared list, the
 * order in which those entries are declared. Each field initializer calls the item helper, which
 * hands the name and factory to ITEMS and appends the returned RegistryObject to TAB_ORDER, so the
 * list mirrors the order of fields in this class. Spawn eggs go through a second helper that
 * derives the registry name and passes the entity type along. The factories run only once ITEMS
 * has been attached to the mod event bus and registration fires; until then the RegistryObjects
 * hold no item.
 */
package com.wellevo.primitive_mobs.core;

import com.wellevo.primitive_mobs.entity.projectile.ThrownPrimitiveEgg;
import com.wellevo.primitive_mobs.item.CamouflageArmorItem;
import com.wellevo.primitive_mobs.item.GoblinMaceItem;
import com.wellevo.primitive_mobs.item.MimicOrbItem;
import com.wellevo.primitive_mobs.item.SpiderEggshellItem;
import com.wellevo.primitive_mobs.item.ThrownEggItem;
import com.wellevo.primitive_mobs.item.WonderSapItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    /**
     * Entries go under the mod's namespace, so a name such as "goblin_mace" becomes
     * primitive_mobs:goblin_mace; nothing is registered until the mod's constructor attaches this
     * register to the mod bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, PrimitiveMobs.MODID);

    /**
     * Must stay declared above every item field: static initializers run top to bottom, and an
     * item field initialized before this list would call add on null and fail class loading.
     */
    private static final List<RegistryObject<? extends Item>> TAB_ORDER = new ArrayList<>();

    /**
     * Registers the factory without calling it and appends the result to TAB_ORDER, so an item's
     * position in the list equals the position of its field in this class.
     */
    private static <T extends Item> RegistryObject<T> item(String name, java.util.function.Supplier<T> factory) {
        RegistryObject<T> registered = ITEMS.register(name, factory);
        TAB_ORDER.add(registered);
        return registered;
    }

    /**
     * Appends "_spawn_egg" to the given name, so "dodo" yields dodo_spawn_egg and does not collide
     * with the raw dodo item registered as "dodo". The entity type is passed as its
     * RegistryObject, so the type is looked up when needed rather than when the egg is
     * constructed.
     */
    private static RegistryObject<ForgeSpawnEggItem> spawnEgg(
            String name, RegistryObject<? extends EntityType<? extends Mob>> type,
            int background, int highlight) {
        return item(name + "_spawn_egg", () -> new ForgeSpawnEggItem(type, background, highlight, new Item.Properties()));
    }

    /**
     * Returns the list itself in declaration order, not a copy; calling this static method first
     * completes this class's static initialization, so every item field has already been appended
     * by the time a caller sees the list.
     */
    public static List<RegistryObject<? extends Item>> tabOrder() {
        return TAB_ORDER;
    }

    /**
     * The FoodProperties object is shared by the RAW_DODO factory below; its effect is supplied
     * lazily and applied with probability 0.3 when the food is eaten, lasting 600 ticks (30
     * seconds at 20 ticks per second).
     */
    public static final FoodProperties RAW_DODO_FOOD = new FoodProperties.Builder()
            .m_38760_(4).m_38758_(1.2f).m_38757_()
            .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600), 0.3f)
            .m_38767_();

    /**
     * Same builder chain as the raw food with doubled numbers (8 and 2.4 instead of 4 and 1.2) and
     * no effect.
     */
    public static final FoodProperties COOKED_DODO_FOOD = new FoodProperties.Builder()
            .m_38760_(8).m_38758_(2.4f).m_38757_()
            .m_38767_();

    /**
     * From here down, field order is the order kept in TAB_ORDER: dye and camouflage armour first,
     * then food, thrown eggs, special items, and spawn eggs last.
     */
    public static final RegistryObject<Item> CAMOUFLAGE_DYE = item("camouflage_dye",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<CamouflageArmorItem> CAMOUFLAGE_HELMET = item("camouflage_helmet",
            () -> new CamouflageArmorItem(net.minecraft.world.item.ArmorItem.Type.HELMET));
    public static final RegistryObject<CamouflageArmorItem> CAMOUFLAGE_CHESTPLATE = item("camouflage_chestplate",
            () -> new CamouflageArmorItem(net.minecraft.world.item.ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<CamouflageArmorItem> CAMOUFLAGE_LEGGINGS = item("camouflage_leggings",
            () -> new CamouflageArmorItem(net.minecraft.world.item.ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<CamouflageArmorItem> CAMOUFLAGE_BOOTS = item("camouflage_boots",
            () -> new CamouflageArmorItem(net.minecraft.world.item.ArmorItem.Type.BOOTS));

    /**
     * The factory reads RAW_DODO_FOOD only when it is called during registration, by which point
     * the static food fields above are already set.
     */
    public static final RegistryObject<Item> RAW_DODO = item("dodo",
            () -> new Item(new Item.Properties().m_41489_(RAW_DODO_FOOD)));
    public static final RegistryObject<Item> COOKED_DODO = item("cooked_dodo",
            () -> new Item(new Item.Properties().m_41489_(COOKED_DODO_FOOD)));

    /**
     * All five eggs share ThrownEggItem and differ only in the ThrownPrimitiveEgg kind and the two
     * extra arguments; the three mystery eggs use numbered registry names, and changing any of
     * these strings changes the item's id.
     */
    public static final RegistryObject<Item> DODO_EGG = item("dodo_egg", () -> new ThrownEggItem(ThrownPrimitiveEgg.Kind.DODO, 8, false));
    public static final RegistryObject<Item> SPIDER_EGG = item("spider_egg", () -> new ThrownEggItem(ThrownPrimitiveEgg.Kind.BABY_SPIDER, 1, false));
    public static final RegistryObject<Item> MYSTERY_EGG_FESTIVE = item("mysteryegg1", () -> new ThrownEggItem(ThrownPrimitiveEgg.Kind.FESTIVE_CREEPER, 1, true));
    public static final RegistryObject<Item> MYSTERY_EGG_SUPPORT = item("mysteryegg2", () -> new ThrownEggItem(ThrownPrimitiveEgg.Kind.SUPPORT_CREEPER, 1, true));
    public static final RegistryObject<Item> MYSTERY_EGG_ROCKET = item("mysteryegg3", () -> new ThrownEggItem(ThrownPrimitiveEgg.Kind.ROCKET_CREEPER, 1, true));

    /**
     * Constructor references serve as factories here, so these item classes need a no-argument
     * constructor.
     */
    public static final RegistryObject<Item> SPIDER_EGGSHELL = item("spider_eggshell", SpiderEggshellItem::new);
    public static final RegistryObject<Item> MIMIC_ORB = item("mimic_orb", MimicOrbItem::new);
    public static final RegistryObject<Item> GOBLIN_MACE = item("goblin_mace", GoblinMaceItem::new);
    public static final RegistryObject<Item> WONDER_SAP = item("wonder_sap", WonderSapItem::new);

    /**
     * The two integers are passed unchanged as the background and highlight arguments of
     * ForgeSpawnEggItem; each egg's entity type comes from the matching ModEntities field.
     */
    public static final RegistryObject<ForgeSpawnEggItem> CHAMELEON_SPAWN_EGG =
            spawnEgg("chameleon", ModEntities.CHAMELEON, 297984, 153088);
    public static final RegistryObject<ForgeSpawnEggItem> TREASURE_SLIME_SPAWN_EGG =
            spawnEgg("treasure_slime", ModEntities.TREASURE_SLIME, 16773785, 16770994);
    public static final RegistryObject<ForgeSpawnEggItem> HAUNTED_TOOL_SPAWN_EGG =
            spawnEgg("haunted_tool", ModEntities.HAUNTED_TOOL, 4798805, 6836638);
    public static final RegistryObject<ForgeSpawnEggItem> GROVE_SPRITE_SPAWN_EGG =
            spawnEgg("grovesprite", ModEntities.GROVE_SPRITE, 5982845, 6464303);
    public static final RegistryObject<ForgeSpawnEggItem> BEWITCHED_TOME_SPAWN_EGG =
            spawnEgg("bewitched_tome", ModEntities.BEWITCHED_TOME, 12017717, 13683664);
    public static final RegistryObject<ForgeSpawnEggItem> FILCH_LIZARD_SPAWN_EGG =
            spawnEgg("filch_lizard", ModEntities.FILCH_LIZARD, 12760724, 13747200);
    public static final RegistryObject<ForgeSpawnEggItem> BRAIN_SLIME_SPAWN_EGG =
            spawnEgg("brain_slime", ModEntities.BRAIN_SLIME, 13015408, 13738685);
    public static final RegistryObject<ForgeSpawnEggItem> ROCKET_CREEPER_SPAWN_EGG =
            spawnEgg("rocket_creeper", ModEntities.ROCKET_CREEPER, 5025616, 0x000000);
    public static final RegistryObject<ForgeSpawnEggItem> FESTIVE_CREEPER_SPAWN_EGG =
            spawnEgg("festive_creeper", ModEntities.FESTIVE_CREEPER, 12336392, 0x000000);
    public static final RegistryObject<ForgeSpawnEggItem> SUPPORT_CREEPER_SPAWN_EGG =
            spawnEgg("support_creeper", ModEntities.SUPPORT_CREEPER, 14403375, 0x000000);
    public static final RegistryObject<ForgeSpawnEggItem> SKELETON_WARRIOR_SPAWN_EGG =
            spawnEgg("skeleton_warrior", ModEntities.SKELETON_WARRIOR, 11250376, 7098169);
    public static final RegistryObject<ForgeSpawnEggItem> BLAZING_JUGGERNAUT_SPAWN_EGG =
            spawnEgg("blazing_juggernaut", ModEntities.BLAZING_JUGGERNAUT, 3151772, 11575864);
    public static final RegistryObject<ForgeSpawnEggItem> LILY_LURKER_SPAWN_EGG =
            spawnEgg("lily_lurker", ModEntities.LILY_LURKER, 5848873, 4012572);
    public static final RegistryObject<ForgeSpawnEggItem> MOTHER_SPIDER_SPAWN_EGG =
            spawnEgg("mother_spider", ModEntities.MOTHER_SPIDER, 2428898, 11012878);
    public static final RegistryObject<ForgeSpawnEggItem> BABY_SPIDER_SPAWN_EGG =
            spawnEgg("baby_spider", ModEntities.BABY_SPIDER, 11902248, 11012878);
    public static final RegistryObject<ForgeSpawnEggItem> TROLLAGER_SPAWN_EGG =
            spawnEgg("trollager", ModEntities.TROLLAGER, 5667357, 3483487);
    public static final RegistryObject<ForgeSpawnEggItem> LOST_MINER_SPAWN_EGG =
            spawnEgg("lost_miner", ModEntities.LOST_MINER, 7094118, 12425266);
    public static final RegistryObject<ForgeSpawnEggItem> TRAVELING_MERCHANT_SPAWN_EGG =
            spawnEgg("traveling_merchant", ModEntities.TRAVELING_MERCHANT, 6320081, 12425266);
    public static final RegistryObject<ForgeSpawnEggItem> DODO_SPAWN_EGG =
            spawnEgg("dodo", ModEntities.DODO, 7494723, 12363468);
    public static final RegistryObject<ForgeSpawnEggItem> MIMIC_SPAWN_EGG =
            spawnEgg("mimic", ModEntities.MIMIC, 11236653, 2761501);
    public static final RegistryObject<ForgeSpawnEggItem> SHEEPMAN_SPAWN_EGG =
            spawnEgg("sheepman", ModEntities.SHEEPMAN, 2499046, 11768128);
    public static final RegistryObject<ForgeSpawnEggItem> GOBLIN_SPAWN_EGG =
            spawnEgg("goblin", ModEntities.GOBLIN, 9149549, 5388343);
    public static final RegistryObject<ForgeSpawnEggItem> HARPY_SPAWN_EGG =
            spawnEgg("harpy", ModEntities.HARPY, 4012052, 10785259);
    public static final RegistryObject<ForgeSpawnEggItem> FLAME_SPEWER_SPAWN_EGG =
            spawnEgg("flame_spewer", ModEntities.FLAME_SPEWER, 8802286, 9268198);
    public static final RegistryObject<ForgeSpawnEggItem> VOID_EYE_SPAWN_EGG =
            spawnEgg("void_eye", ModEntities.VOID_EYE, 789970, 9360121);
    public static final RegistryObject<ForgeSpawnEggItem> YETI_SPAWN_EGG =
            spawnEgg("yeti", ModEntities.YETI, 15331573, 10138820);

    /**
     * Private constructor: the class only holds static registry state and is never instantiated.
     */
    private ModItems() {
    }
}

// Stands in for the host's net.minecraft.world.item.Items (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod names (field comments give the game's names), each registered as
 * minecraft:<id> in ForgeRegistries.ITEMS; a block item where Blocks has the block. The static
 * initialiser also registers, without fields, the items the mod's data files and code reach by id:
 * the other dyes, wool, the block items of Blocks and a few loot items.
 */
public class Items {
    // Blocks first, so block items find their blocks.
    private static final Block BLOCKS_LOADED = Blocks.f_50016_;

    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
    public static final Item f_41905_ = block("stone"); // STONE
    public static final Item f_42594_ = block("cobblestone"); // COBBLESTONE
    public static final Item f_41958_ = block("granite"); // GRANITE
    public static final Item f_42064_ = block("diorite"); // DIORITE
    public static final Item f_42170_ = block("andesite"); // ANDESITE
    public static final Item f_41999_ = block("obsidian"); // OBSIDIAN
    public static final Item f_42110_ = block("emerald_block"); // EMERALD_BLOCK
    public static final Item f_42000_ = block("torch"); // TORCH
    public static final Item f_42046_ = block("pumpkin"); // PUMPKIN
    public static final Item f_42028_ = block("melon"); // MELON
    public static final Item f_41909_ = block("sugar_cane"); // SUGAR_CANE
    public static final Item f_41952_ = block("brown_mushroom"); // BROWN_MUSHROOM
    public static final Item f_41953_ = block("red_mushroom"); // RED_MUSHROOM
    /**
     * A plain item with durability, not a sword, so it has no attack damage, unlike the game's
     * iron sword.
     */
    public static final Item f_42383_ = register("iron_sword", tool(250)); // IRON_SWORD
    public static final Item f_42385_ = register("iron_pickaxe", pickaxe(250)); // IRON_PICKAXE
    public static final Item f_42411_ = register("bow", tool(384)); // BOW
    public static final Item f_42409_ = register("flint_and_steel", tool(64)); // FLINT_AND_STEEL
    public static final Item f_42574_ = register("shears", tool(238)); // SHEARS
    /**
     * Egg, snowball and ender pearl are plain items here, so using one throws nothing, as it would
     * in the game.
     */
    public static final Item f_42521_ = register("egg", stack(16)); // EGG
    public static final Item f_42407_ = register("leather_helmet", new DyeableArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties())); // LEATHER_HELMET
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1))); // ENCHANTED_BOOK
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties())); // BONE_MEAL
    public static final Item f_42538_ = register("light_blue_dye", dye(DyeColor.LIGHT_BLUE)); // LIGHT_BLUE_DYE
    public static final Item f_42738_ = register("tipped_arrow", new Item(new Item.Properties())); // TIPPED_ARROW
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties())); // ARROW
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties())); // COAL
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties())); // DIAMOND
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties())); // IRON_INGOT
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties())); // GOLD_INGOT
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties())); // EMERALD
    public static final Item f_151050_ = register("raw_iron", new Item(new Item.Properties())); // RAW_IRON
    public static final Item f_151053_ = register("raw_gold", new Item(new Item.Properties())); // RAW_GOLD
    public static final Item f_42534_ = register("lapis_lazuli", new Item(new Item.Properties())); // LAPIS_LAZULI
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties())); // REDSTONE
    public static final Item f_42692_ = register("quartz", new Item(new Item.Properties())); // QUARTZ
    public static final Item f_42401_ = register("string", new Item(new Item.Properties())); // STRING
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties())); // GUNPOWDER
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties())); // WHEAT_SEEDS
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties())); // WHEAT
    /**
     * Bread and the other foods here carry no food properties, so they cannot be eaten as in the
     * game.
     */
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties())); // BREAD
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties())); // APPLE
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties())); // GOLDEN_APPLE
    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties())); // SADDLE
    public static final Item f_42452_ = register("snowball", stack(16)); // SNOWBALL
    public static final Item f_42461_ = register("clay_ball", new Item(new Item.Properties())); // CLAY_BALL
    public static final Item f_42484_ = register("flint", new Item(new Item.Properties())); // FLINT
    public static final Item f_42486_ = register("cooked_porkchop", new Item(new Item.Properties())); // COOKED_PORKCHOP
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties())); // BONE
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties())); // PAPER
    public static final Item f_42517_ = register("book", new Item(new Item.Properties())); // BOOK
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties())); // SLIME_BALL
    public static final Item f_42530_ = register("cooked_cod", new Item(new Item.Properties())); // COOKED_COD
    public static final Item f_42575_ = register("melon_slice", new Item(new Item.Properties())); // MELON_SLICE
    public static final Item f_42577_ = register("pumpkin_seeds", new Item(new Item.Properties())); // PUMPKIN_SEEDS
    public static final Item f_42578_ = register("melon_seeds", new Item(new Item.Properties())); // MELON_SEEDS
    public static final Item f_42580_ = register("cooked_beef", new Item(new Item.Properties())); // COOKED_BEEF
    public static final Item f_42582_ = register("cooked_chicken", new Item(new Item.Properties())); // COOKED_CHICKEN
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties())); // ROTTEN_FLESH
    public static final Item f_42584_ = register("ender_pearl", stack(16)); // ENDER_PEARL
    public static final Item f_42586_ = register("ghast_tear", new Item(new Item.Properties())); // GHAST_TEAR
    public static final Item f_42591_ = register("spider_eye", new Item(new Item.Properties())); // SPIDER_EYE
    public static final Item f_42592_ = register("fermented_spider_eye", new Item(new Item.Properties())); // FERMENTED_SPIDER_EYE
    public static final Item f_42593_ = register("blaze_powder", new Item(new Item.Properties())); // BLAZE_POWDER
    public static final Item f_42612_ = register("experience_bottle", new Item(new Item.Properties())); // EXPERIENCE_BOTTLE
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties())); // FIRE_CHARGE
    public static final Item f_42619_ = register("carrot", new Item(new Item.Properties())); // CARROT
    public static final Item f_42620_ = register("potato", new Item(new Item.Properties())); // POTATO
    public static final Item f_42648_ = register("rabbit_foot", new Item(new Item.Properties())); // RABBIT_FOOT
    public static final Item f_42656_ = register("name_tag", new Item(new Item.Properties())); // NAME_TAG
    public static final Item f_42696_ = register("prismarine_crystals", new Item(new Item.Properties())); // PRISMARINE_CRYSTALS
    public static final Item f_42698_ = register("cooked_rabbit", new Item(new Item.Properties())); // COOKED_RABBIT
    public static final Item f_42730_ = register("chorus_fruit", new Item(new Item.Properties())); // CHORUS_FRUIT
    public static final Item f_42732_ = register("beetroot", new Item(new Item.Properties())); // BEETROOT
    public static final Item f_42733_ = register("beetroot_seeds", new Item(new Item.Properties())); // BEETROOT_SEEDS

    static {
        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.LIGHT_BLUE) {
                register(color.m_41065_() + "_dye", dye(color));
            }
            block(color.m_41065_() + "_wool");
        }
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            // Every block but water, lava and fire gets an item here, while the game leaves many
            // blocks without one.
            if (!ForgeRegistries.ITEMS.containsKey(id) && !id.m_135815_().matches("water|lava|fire")) {
                block(id.m_135815_());
            }
        }
        register("wooden_sword", tool(59));
        register("stone_sword", tool(131));
        register("stone_axe", tool(131));
        register("golden_sword", tool(32));
        register("diamond_sword", tool(1561));
        register("iron_shovel", tool(250));
        register("iron_axe", tool(250));
        register("iron_hoe", tool(250));
        for (String name : new String[] {"feather", "gold_nugget", "iron_nugget", "clock", "compass"}) {
            register(name, new Item(new Item.Properties()));
        }
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }

    /** The block item of minecraft:<id> when Blocks has that block, else a plain item of that id. */
    private static Item block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", id));
        return register(id, block != null ? new BlockItem(block, new Item.Properties()) : new Item(new Item.Properties()));
    }

    private static Item dye(DyeColor color) {
        return new DyeItem(color, new Item.Properties());
    }

    private static Item stack(int size) {
        return new Item(new Item.Properties().m_41487_(size));
    }

    private static Item tool(int durability) {
        return new Item(new Item.Properties().m_41503_(durability));
    }

    /** A pickaxe is the right tool for the blocks tagged mineable/pickaxe. */
    private static Item pickaxe(int durability) {
        return new Item(new Item.Properties().m_41503_(durability)) {
            @Override
            public boolean m_8096_(BlockState state) {
                // No tier check here: every block tagged mineable/pickaxe counts, while in the
                // game an iron pickaxe is not right for blocks that need diamond.
                return state.m_204336_(BlockTags.f_144282_);
            }
        };
    }
}

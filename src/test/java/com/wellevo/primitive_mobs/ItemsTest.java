/*
 * Checks the mod's items (camouflage armour, dodo meat, thrown eggs, spider eggshell, mimic orb,
 * goblin mace and wonder sap) by running them inside a TestWorld and asserting on tooltips,
 * crafting output, stack counts, spawned entities and chest markings. Static helpers set up each
 * case: recipes read from the mod's JSON through the serializer that the recipe's own "type" field
 * selects, a 3x3 crafting grid, entity lookup by class, players wearing camouflage pieces, a chest
 * at a fixed spot and Forge click events posted at it. Every test builds its own TestWorld. Random
 * outcomes are checked by repeating an action many times and asserting that the count falls
 * strictly inside a range, not on one exact value.
 */
package com.wellevo.primitive_mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.entity.monster.*;
import com.wellevo.primitive_mobs.entity.passive.Dodo;
import com.wellevo.primitive_mobs.entity.projectile.ThrownPrimitiveEgg;
import com.wellevo.primitive_mobs.item.CamouflageArmorItem;
import com.wellevo.primitive_mobs.item.GoblinMaceItem;
import com.wellevo.primitive_mobs.item.WonderSapItem;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    static final BlockPos CHEST = new BlockPos(3, 64, 3);
    /**
     * Same order as piece(i), so wearing(w, n) fills slots from the head down; wearing(w, 3)
     * covers head, chest and legs and leaves the feet empty.
     */
    static final EquipmentSlot[] ARMOUR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Collects the text the item adds to a fresh list for the given TooltipFlag, with no level
     * passed, and returns it as plain strings in order; tests compare whole lists, so an extra or
     * reordered line fails them.
     */
    static List<String> tip(ItemStack s) {
        List<Component> out = new ArrayList<>();
        s.getItem().m_7373_(s, null, out, TooltipFlag.f_256752_);
        return out.stream().map(Component::getString).toList();
    }

    /** The recipe as the game loads it: the mod's JSON read by the serializer its "type" names. */
    static CustomRecipe recipe(String name) throws Exception {
        // The name serves as both the resource path and the recipe id's path: "camouflage_toggle"
        // reads data/primitive_mobs/recipes/camouflage_toggle.json and becomes
        // primitive_mobs:camouflage_toggle.
        try (var in = ItemsTest.class.getClassLoader().getResourceAsStream("data/primitive_mobs/recipes/" + name + ".json")) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            // The serializer is looked up in the Forge registry by the JSON's "type" string, so a
            // wrong type in the data file fails here; the cast also fails if that serializer
            // yields anything but a CustomRecipe.
            return (CustomRecipe) ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()))
                    .m_6729_(new ResourceLocation("primitive_mobs", name), json);
        }
    }

    static ItemStack craft(CustomRecipe r, TestWorld w, ItemStack... grid) {
        TransientCraftingContainer c = new TransientCraftingContainer(3, 3);
        // Stacks fill slots in order from slot 0, so the first three arguments make the top row;
        // passing (EMPTY, helm) puts the helmet in the top middle, and every slot past the given
        // stacks stays empty.
        for (int i = 0; i < grid.length; i++) c.setItem(i, grid[i]);
        ItemStack out = r.assemble(c, w.level.registryAccess());
        // Ties matches to assemble on every craft: a non-empty result must come with matches true
        // and an empty one with matches false, so each rejection below checks both methods at
        // once.
        assertEquals(!out.isEmpty(), r.matches(c, w.level));
        return out;
    }

    /**
     * Keeps the entities of class c in the order getAllEntities gives, so get(0) means the first
     * match found and throws when there is none.
     */
    static <T> List<T> all(TestWorld w, Class<T> c) {
        return w.level.getAllEntities().stream().filter(c::isInstance).map(c::cast).toList();
    }

    /**
     * Index 0 to 3 gives helmet, chestplate, leggings and boots, a new stack on each call, so
     * pieces built by separate calls do not share state.
     */
    static ItemStack piece(int i) {
        return new ItemStack(List.of(ModItems.CAMOUFLAGE_HELMET, ModItems.CAMOUFLAGE_CHESTPLATE,
                ModItems.CAMOUFLAGE_LEGGINGS, ModItems.CAMOUFLAGE_BOOTS).get(i).get());
    }

    static ServerPlayer wearing(TestWorld w, int pieces) {
        ServerPlayer p = w.player(0, 64, 0, ItemStack.EMPTY);
        for (int i = 0; i < pieces; i++) p.m_8061_(ARMOUR[i], piece(i));
        return p;
    }

    /**
     * Works only for items that are DyeableLeatherItem; any other item throws ClassCastException.
     */
    static int colour(ItemStack s) {
        return ((DyeableLeatherItem) s.getItem()).m_41121_(s);
    }

    /** Job 28. */
    @Test
    void camouflageArmourRecoloursHidesWearerAndToggles() throws Exception {
        TestWorld w = new TestWorld();
        ServerPlayer p = wearing(w, 4);
        // Ten ticks give the worn set one recolour pass; the assertions that follow expect the
        // stone map colour and the stone tooltip line for the block beneath the player.
        w.tick(10);
        ItemStack helm = p.m_6844_(EquipmentSlot.HEAD);
        assertEquals(MapColor.STONE.f_283871_, colour(helm));
        assertEquals(List.of("Camouflage: on", "Blending with block.minecraft.stone"), tip(helm));
        // Both goblins are handed the player as target; afterwards only the one at 5 blocks
        // reports him, so the full set hides the wearer from the one at 10 but not from the nearer
        // one.
        Goblin far = w.spawn(ModEntities.GOBLIN.get(), 10, 64, 0), near = w.spawn(ModEntities.GOBLIN.get(), 5, 64, 0);
        far.m_6710_(p);
        near.m_6710_(p);
        assertNull(far.m_5448_());
        assertSame(p, near.m_5448_());
        // The helmet sits in slot 1 with slot 0 empty, so the toggle matches wherever the piece is
        // placed; crafting the result again turns the camouflage back on.
        ItemStack off = craft(recipe("camouflage_toggle"), w, ItemStack.EMPTY, helm);
        assertEquals("Camouflage: off", tip(off).get(0));
        assertEquals("Camouflage: on", tip(craft(recipe("camouflage_toggle"), w, off)).get(0));
    }

    /** Job 28: 10-tick interval, disabled pieces, partial set, a hurt mob, recipe rejections. */
    @Test
    void camouflageRules() throws Exception {
        TestWorld w = new TestWorld();
        ServerPlayer p = wearing(w, 3);
        CustomRecipe toggle = recipe("camouflage_toggle");
        // The boots are switched off by the toggle before they are worn, so this set has three
        // active pieces and one disabled piece.
        ItemStack boots = craft(toggle, w, piece(3));
        p.m_8061_(EquipmentSlot.FEET, boots);
        w.tick(10);
        w.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_49999_.m_49966_());
        // The block under the player changes right after a recolour pass; nine more ticks keep the
        // stone colour and the tenth gives the wood colour, so the colour follows a 10-tick cycle
        // and not each change of block.
        w.tick(9);
        assertEquals(MapColor.STONE.f_283871_, colour(p.m_6844_(EquipmentSlot.HEAD)));
        w.tick(1);
        assertEquals(MapColor.WOOD.f_283871_, colour(p.m_6844_(EquipmentSlot.HEAD)));
        // A disabled piece keeps the default leather colour and shows only the "off" line, even
        // though it was worn through the recolour.
        assertEquals(DyeableLeatherItem.DEFAULT_LEATHER_COLOR, colour(boots));
        assertEquals(List.of("Camouflage: off"), tip(boots));

        // With the feet slot emptied, three pieces on, the goblin at 10 blocks keeps the player as
        // target, unlike in the first test where all four pieces hid him.
        Goblin far = w.spawn(ModEntities.GOBLIN.get(), 10, 64, 0);
        p.m_8061_(EquipmentSlot.FEET, ItemStack.EMPTY);
        far.m_6710_(p);
        assertSame(p, far.m_5448_(), "three pieces do not hide");
        p.m_8061_(EquipmentSlot.FEET, boots);
        far.m_6710_(null);
        // The boots are back on before the player acts on the goblin, so the target seen
        // afterwards comes from that exception and not from a partial set.
        p.m_5706_(far);
        far.m_6710_(p);
        assertSame(p, far.m_5448_(), "a mob the wearer hurt still sees him");

        // Damage 7 carries through the toggle into the output, while the input stack reads as
        // enabled afterwards.
        ItemStack worn = piece(1);
        worn.m_41721_(7);
        ItemStack out = craft(toggle, w, worn);
        assertEquals(7, out.m_41773_());
        assertTrue(CamouflageArmorItem.isDisabled(out));
        assertFalse(CamouflageArmorItem.isDisabled(worn));
        // Rejections in order: an empty grid, two camouflage pieces, a piece with another item,
        // and one item that is not camouflage.
        assertTrue(craft(toggle, w).isEmpty());
        assertTrue(craft(toggle, w, piece(0), piece(1)).isEmpty());
        assertTrue(craft(toggle, w, piece(0), new ItemStack(Items.f_42416_)).isEmpty());
        assertTrue(craft(toggle, w, new ItemStack(Items.f_42407_)).isEmpty());
        // One piece alone fills the recipe, so it fits a 1x1 grid.
        assertTrue(toggle.canCraftInDimensions(1, 1));
    }

    /** Job 29. */
    @Test
    void dodoMeatFeedsAndRawSometimesGivesHunger() {
        TestWorld w = new TestWorld();
        Item raw = ModItems.RAW_DODO.get(), cooked = ModItems.COOKED_DODO.get();
        ServerPlayer p = w.player(0, 64, 0, new ItemStack(raw, 64));
        p.m_36324_().m_38705_(0);
        raw.m_7203_(w.level, p, MAIN);
        // From the zeroed reading, one raw bite gives 4 and one cooked bite lifts it to 12, so
        // cooked is worth 8.
        assertEquals(4, p.m_36324_().m_38702_());
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(cooked, 64));
        cooked.m_7203_(w.level, p, MAIN);
        assertEquals(12, p.m_36324_().m_38702_());
        assertEquals(1.2f, raw.m_41473_().m_38745_());
        assertEquals(2.4f, cooked.m_41473_().m_38745_());
        // Counts raw bites that leave the effect; cooked bites must never leave it.
        int hungry = 0;
        for (int i = 0; i < 40; i++) {
            // Effects are cleared before each bite, so only that bite can account for the effect
            // being present.
            p.m_21220_().clear();
            cooked.m_7203_(w.level, p, MAIN);
            assertFalse(p.m_21023_(MobEffects.f_19612_));
        }
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(raw, 64));
        for (int i = 0; i < 60; i++) {
            p.m_21220_().clear();
            raw.m_7203_(w.level, p, MAIN);
            if (p.m_21023_(MobEffects.f_19612_)) hungry++;
        }
        // Strict bounds on 60 raw bites: at least one bite must give the effect, and fewer than 45
        // of them, that is under three quarters.
        assertTrue(hungry > 0 && hungry < 45, "hunger " + hungry + "/60");
        // This raw stack started at 64 and took 60 bites, so 4 remain; every call of the use
        // method removed one item at once.
        assertEquals(4, p.m_21205_().m_41613_());
    }

    static ServerPlayer thrower(TestWorld w, Item egg, int count) {
        ServerPlayer p = w.player(0, 64, 0, new ItemStack(egg, count));
        p.m_146926_(60.0F);
        return p;
    }

    /** Job 30. */
    @Test
    void thrownEggsHatchTheirMobsTamedToTheThrower() {
        TestWorld w = new TestWorld();
        Item spiderEgg = ModItems.SPIDER_EGG.get();
        ServerPlayer p = thrower(w, spiderEgg, 2);
        // Throwing takes one egg from the stack of two and creates exactly one projectile.
        spiderEgg.m_7203_(w.level, p, MAIN);
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(1, all(w, ThrownPrimitiveEgg.class).size());
        w.tick(5);
        // Five ticks are enough for the egg to land and vanish.
        assertTrue(all(w, ThrownPrimitiveEgg.class).isEmpty());
        BabySpider baby = all(w, BabySpider.class).get(0);
        assertTrue(baby.isOwnedBy(p));
        // The hatch also drops an eggshell item entity beside the baby, which belongs to the
        // thrower.
        assertTrue(all(w, ItemEntity.class).stream().anyMatch(e -> e.m_32055_().is(ModItems.SPIDER_EGGSHELL.get())));
        // The mystery egg is thrown through whatever item is in the hand; 20 ticks are allowed
        // before the owned rocket creeper is looked for.
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MYSTERY_EGG_ROCKET.get()));
        p.m_21205_().getItem().m_7203_(w.level, p, MAIN);
        w.tick(20);
        assertTrue(all(w, RocketCreeper.class).get(0).isOwnedBy(p));
    }

    /** Job 30: dodo eggs hatch one time in eight, instant build keeps the egg, a saved egg keeps kind and thrower. */
    @Test
    void thrownEggRules() {
        TestWorld w = new TestWorld();
        Item dodoEgg = ModItems.DODO_EGG.get();
        ServerPlayer p = thrower(w, dodoEgg, 1);
        p.getAbilities().setInstabuild(true);
        // In creative, 160 throws still leave the single egg in hand, so instabuild throws never
        // use up the stack.
        for (int i = 0; i < 160; i++) dodoEgg.m_7203_(w.level, p, MAIN);
        assertEquals(1, p.m_21205_().m_41613_());
        w.tick(20);
        List<Dodo> dodos = all(w, Dodo.class);
        // At one in eight, 160 throws should give about 20 dodos; the bounds only require more
        // than 0 and fewer than 60.
        assertTrue(dodos.size() > 0 && dodos.size() < 60, dodos.size() + " of 160 hatched");
        assertTrue(dodos.stream().allMatch(Dodo::m_6162_));

        // A separate world holds the saved-egg case, so dodos from above cannot affect the creeper
        // counts.
        TestWorld w2 = new TestWorld();
        ServerPlayer q = thrower(w2, ModItems.MYSTERY_EGG_FESTIVE.get(), 1);
        q.m_21205_().getItem().m_7203_(w2.level, q, MAIN);
        ThrownPrimitiveEgg flying = all(w2, ThrownPrimitiveEgg.class).get(0);
        // The flying egg is saved to a tag and discarded, and a fresh entity of the egg type loads
        // that tag and is added in its place, which checks that the egg kind and the thrower both
        // survive the tag.
        CompoundTag tag = flying.m_20240_(new CompoundTag());
        flying.m_146870_();
        ThrownPrimitiveEgg loaded = ModEntities.PRIMITIVE_EGG.get().m_20615_(w2.level);
        loaded.m_20258_(tag);
        w2.level.m_7967_(loaded);
        w2.tick(20);
        assertTrue(all(w2, FestiveCreeper.class).get(0).isOwnedBy(q));
        // Exactly one PrimitiveCreeper is present, so only the reloaded egg hatched and the
        // discarded one gave nothing.
        assertEquals(1, all(w2, PrimitiveCreeper.class).size());
    }

    /** Job 31. */
    @Test
    void spiderEggshellTurnsBabySpiderBackIntoEgg() {
        TestWorld w = new TestWorld();
        BabySpider baby = w.spawn(ModEntities.BABY_SPIDER.get(), 1, 64, 0);
        ServerPlayer p = w.player(0, 64, 0, new ItemStack(ModItems.SPIDER_EGGSHELL.get(), 2));
        // CONSUME shows the eggshell took the baby; the stack drops from 2 to 1 and a spider egg
        // item entity appears.
        assertEquals(InteractionResult.CONSUME, p.m_36157_(baby, MAIN));
        assertTrue(baby.m_213877_());
        assertEquals(1, p.m_21205_().m_41613_());
        assertTrue(all(w, ItemEntity.class).stream().anyMatch(e -> e.m_32055_().is(ModItems.SPIDER_EGG.get())));
    }

    /** Job 31: a grown spider, the off hand and creative. */
    @Test
    void spiderEggshellRules() {
        TestWorld w = new TestWorld();
        BabySpider baby = w.spawn(ModEntities.BABY_SPIDER.get(), 1, 64, 0);
        // The player first uses another item on the baby to reach growth level 1, and at that
        // level the eggshell returns PASS and leaves the spider in place.
        ServerPlayer p = w.player(0, 64, 0, new ItemStack(Items.f_42592_));
        p.m_36157_(baby, MAIN);
        assertEquals(1, baby.getGrowthLevel());
        ItemStack shell = new ItemStack(ModItems.SPIDER_EGGSHELL.get());
        p.m_8061_(EquipmentSlot.MAINHAND, shell);
        assertEquals(InteractionResult.PASS, p.m_36157_(baby, MAIN));
        assertFalse(baby.m_213877_());
        BabySpider small = w.spawn(ModEntities.BABY_SPIDER.get(), -1, 64, 0);
        // Calling the item directly with OFF_HAND on a fresh baby returns PASS.
        assertEquals(InteractionResult.PASS, shell.getItem().m_6880_(shell, p, small, InteractionHand.OFF_HAND));
        // In creative the eggshell still takes the spider and still drops an item, but the stack
        // stays at 1.
        p.getAbilities().setInstabuild(true);
        p.m_36157_(small, MAIN);
        assertTrue(small.m_213877_());
        assertEquals(1, shell.m_41613_());
        assertFalse(all(w, ItemEntity.class).isEmpty());
    }

    /**
     * Places the block whose block entity chest() reads at CHEST; other tests later replace this
     * state with a double-chest half.
     */
    static TestWorld chestWorld() {
        TestWorld w = new TestWorld();
        w.level.m_46597_(CHEST, Blocks.f_50087_.m_49966_());
        return w;
    }

    static ChestBlockEntity chest(TestWorld w) {
        return (ChestBlockEntity) w.level.getBlockEntity(CHEST);
    }

    /**
     * The tests read 0 for an unmarked or cleared chest, 1 after a creative left-click with the
     * orb and 2 after a survival right-click with it.
     */
    static int mark(TestWorld w) {
        return chest(w).getPersistentData().m_128451_("PrimitiveMobsMimic");
    }

    /**
     * Returns the result of posting the Forge event, which is true when a handler cancelled it;
     * the tests use it to tell whether the mod acted on the click.
     */
    static boolean click(Player p, boolean left) {
        return MinecraftForge.EVENT_BUS.post(left ? new PlayerInteractEvent.LeftClickBlock(p, MAIN, CHEST, Direction.UP)
                : new PlayerInteractEvent.RightClickBlock(p, MAIN, CHEST, Direction.UP));
    }

    /**
     * Two orbs, so a single use that consumes one leaves a count of 1 to check.
     */
    static ServerPlayer orbHolder(TestWorld w, boolean creative) {
        ServerPlayer p = w.player(0, 64, 0, new ItemStack(ModItems.MIMIC_ORB.get(), 2));
        p.getAbilities().setInstabuild(creative);
        return p;
    }

    /** Job 32. */
    @Test
    void mimicOrbMarksChestsAndOpeningGivesMimicTrapOrTreasure() {
        Set<String> seen = new HashSet<>();
        // Each round uses a fresh chest; rounds stop early once all three outcomes are seen, and
        // 60 rounds are allowed so that rare outcomes have room to appear.
        for (int i = 0; i < 60 && seen.size() < 3; i++) {
            TestWorld w = chestWorld();
            ServerPlayer p = orbHolder(w, true);
            assertTrue(click(p, true));
            assertEquals(1, mark(w));
            p.m_8061_(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            boolean cancelled = click(p, false);
            // A missing chest entity means the chest turned into a mimic; otherwise the mark is
            // cleared and the chest is filled.
            if (chest(w) == null) {
                assertEquals(1, all(w, Mimic.class).size());
                seen.add("mimic");
            } else {
                assertEquals(0, mark(w));
                assertFalse(chest(w).isEmpty());
                // Trap and treasure differ only by whether a mob spawned, and the right-click
                // event is cancelled exactly when one did.
                assertEquals(cancelled, !all(w, Mob.class).isEmpty());
                seen.add(cancelled ? "trap" : "treasure");
            }
        }
        assertEquals(Set.of("mimic", "trap", "treasure"), seen);
    }

    /** Job 32: forced marks always give a mimic; full, double or survival-clicked chests stay unmarked. */
    @Test
    void mimicOrbRules() {
        // Ten rounds with a survival right-click, which marks 2 and uses one orb; opening that
        // chest must each time remove the block and spawn one mimic.
        for (int i = 0; i < 10; i++) {
            TestWorld w = chestWorld();
            ServerPlayer p = orbHolder(w, false);
            // The marking click itself is cancelled, so the chest does not open in the same click.
            assertTrue(click(p, false));
            assertEquals(2, mark(w));
            assertEquals(1, p.m_21205_().m_41613_());
            p.m_8061_(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            assertTrue(click(p, false));
            assertTrue(w.level.m_8055_(CHEST).m_60795_());
            assertEquals(1, all(w, Mimic.class).size());
        }
        // Survival left-clicks do nothing; after that, a chest holding an item in slot 5 stays
        // unmarked even in creative.
        TestWorld w = chestWorld();
        ServerPlayer p = orbHolder(w, false);
        assertFalse(click(p, true));
        chest(w).setItem(5, new ItemStack(Items.f_42416_));
        p.getAbilities().setInstabuild(true);
        assertFalse(click(p, true));
        assertFalse(click(p, false));
        assertEquals(0, mark(w));
        // Swapping to a double-chest half keeps the block entity at CHEST; with slot 5 emptied
        // again, both clicks are still refused and no mimic appears.
        w.level.m_46597_(CHEST, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.TYPE, ChestType.LEFT));
        chest(w).setItem(5, ItemStack.EMPTY);
        assertFalse(click(p, true));
        assertFalse(click(p, false));
        assertEquals(0, mark(w));
        assertTrue(all(w, Mimic.class).isEmpty());
    }

    /** Job 33. */
    @Test
    void goblinMaceIsGoblinMetalSwordAndChipsArmour() {
        TestWorld w = new TestWorld();
        GoblinMaceItem mace = (GoblinMaceItem) ModItems.GOBLIN_MACE.get();
        Goblin goblin = w.spawn(ModEntities.GOBLIN.get(), 1, 64, 0);
        // A fresh goblin spawns holding the mace.
        assertSame(mace, goblin.m_21205_().getItem());
        ServerPlayer p = w.player(0, 64, 0, ItemStack.EMPTY);
        ItemStack helm = new ItemStack(Items.f_42407_);
        p.m_8061_(EquipmentSlot.HEAD, helm);
        // One goblin hit leaves exactly 5 damage on the player's only armour piece.
        goblin.m_7327_(p);
        assertEquals(5, helm.m_41773_());
    }

    /** Job 33: one piece of several, picked at random, is chipped, and only by a mace. */
    @Test
    void goblinMaceRules() {
        TestWorld w = new TestWorld();
        Goblin goblin = w.spawn(ModEntities.GOBLIN.get(), 1, 64, 0);
        ItemStack helm = piece(0), chest = piece(1);
        goblin.m_8061_(EquipmentSlot.HEAD, helm);
        goblin.m_8061_(EquipmentSlot.CHEST, chest);
        ServerPlayer p = w.player(0, 64, 0, new ItemStack(ModItems.GOBLIN_MACE.get()));
        int helmHits = 0;
        // Thirty hits, with damage reset to 0 each round, so each round shows exactly which piece
        // that hit chipped.
        for (int i = 0; i < 30; i++) {
            p.m_5706_(goblin);
            // Exclusive or: the helmet takes 5 or the chestplate 8, never both and never neither.
            assertTrue(helm.m_41773_() == 5 ^ chest.m_41773_() == 8, helm.m_41773_() + "/" + chest.m_41773_());
            // 5 / 5 adds 1 when the helmet was picked, and 0 / 5 adds 0 when the chestplate was.
            helmHits += helm.m_41773_() / 5;
            helm.m_41721_(0);
            chest.m_41721_(0);
        }
        assertTrue(helmHits > 0 && helmHits < 30, "helmet picked " + helmHits + "/30");
        // Both remaining hits are without a mace, a player hit with another item and a goblin hit
        // with an empty hand, so the summed damage on the goblin's pieces must stay 0.
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        p.m_5706_(goblin);
        goblin.m_8061_(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        goblin.m_7327_(p);
        assertEquals(0, helm.m_41773_() + chest.m_41773_());
    }

    /**
     * A null log leaves the stack with no stored log, which reads as "Unknown log".
     */
    static ItemStack sap(net.minecraft.world.level.block.Block log) {
        ItemStack sap = new ItemStack(ModItems.WONDER_SAP.get());
        if (log != null) WonderSapItem.setLog(sap, log.m_49966_());
        return sap;
    }

    /** Job 34. */
    @Test
    void wonderSapNamesItsLogAndTurnsALogIntoIt() throws Exception {
        TestWorld w = new TestWorld();
        // The tooltip names the log by its translation key.
        ItemStack sap = sap(Blocks.f_50001_);
        assertEquals(List.of("Drawn from: block.minecraft.birch_log"), tip(sap));
        // The sap sits in slot 0 and the log in slot 2 with a gap between, so slot position does
        // not matter; the output is the block item of the log stored in the sap.
        ItemStack out = craft(recipe("wonder_sap_convert"), w, sap, ItemStack.EMPTY, new ItemStack(Blocks.f_49999_));
        assertSame(Blocks.f_50001_.m_5456_(), out.getItem());
        assertEquals(1, out.m_41613_());
    }

    /** Job 34: an empty sap, a missing or wrong second item, doubles. */
    @Test
    void wonderSapRules() throws Exception {
        TestWorld w = new TestWorld();
        CustomRecipe r = recipe("wonder_sap_convert");
        ItemStack log = new ItemStack(Blocks.f_50000_);
        // A sap with no log and a sap set with this block both read as unknown.
        assertEquals(List.of("Drawn from: Unknown log"), tip(sap(null)));
        assertEquals(List.of("Drawn from: Unknown log"), tip(sap(Blocks.f_50016_)));
        // Rejections in order: an empty sap, a sap alone, a sap with a block that is not a log,
        // two logs, two saps.
        assertTrue(craft(r, w, sap(null), log).isEmpty());
        assertTrue(craft(r, w, sap(Blocks.f_50001_)).isEmpty());
        assertTrue(craft(r, w, sap(Blocks.f_50001_), new ItemStack(Blocks.f_50069_)).isEmpty());
        assertTrue(craft(r, w, sap(Blocks.f_50001_), log, log).isEmpty());
        assertTrue(craft(r, w, sap(Blocks.f_50001_), sap(Blocks.f_50001_), log).isEmpty());
        // The recipe needs a sap and a log, so a 1x1 grid cannot hold it.
        assertFalse(r.canCraftInDimensions(1, 1));
    }
}

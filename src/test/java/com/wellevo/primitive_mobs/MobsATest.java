/*
 * Spawns the mod's creatures in a TestWorld and checks their behaviour through saved NBT, held
 * items, drops, ownership, health and follow state. Shared helpers turn a space-separated name
 * list into a set of vanilla items, find entities and dropped stacks, lay a 33 by 33 floor at y
 * 63, round-trip an entity through its saved tag, deal damage, and put a stack in the main hand
 * before interacting. Tests that change a PrimitiveMobsConfig value store the old value first and
 * restore it in finally, because the static config C is shared by every test. Random outcomes are
 * retried in loops with caps or checked against ranges.
 */
package com.wellevo.primitive_mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.core.ModSounds;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.PrimitiveTameable.FollowState;
import com.wellevo.primitive_mobs.entity.monster.BewitchedTome;
import com.wellevo.primitive_mobs.entity.monster.BrainSlime;
import com.wellevo.primitive_mobs.entity.monster.HauntedTool;
import com.wellevo.primitive_mobs.entity.monster.TreasureSlime;
import com.wellevo.primitive_mobs.entity.passive.Chameleon;
import com.wellevo.primitive_mobs.entity.passive.FilchLizard;
import com.wellevo.primitive_mobs.entity.passive.GroveSprite;
import com.wellevo.primitive_mobs.item.WonderSapItem;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Jobs 2-8: Chameleon, Treasure Slime, Haunted Tool, Grove Sprite, Bewitched Tome, Filch Lizard, Brain Slime. */
class MobsATest {
    static final InteractionHand MH = InteractionHand.MAIN_HAND;
    /**
     * One shared config instance; values set here stay set for later tests unless a test restores
     * them.
     */
    static final PrimitiveMobsConfig C = PrimitiveMobsConfig.CONFIG;

    /**
     * Splits on single spaces and looks each name up in the minecraft namespace; a repeated name
     * adds nothing, because the result is a set.
     */
    static Set<Item> items(String names) {
        return Stream.of(names.split(" ")).map(n -> ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", n)))
                .collect(Collectors.toSet());
    }

    /**
     * STEAL is TREASURE plus three more names, so any treasure item also counts as something a
     * filch lizard may take.
     */
    static final String TREASURE = "gold_ingot gold_nugget iron_ingot emerald diamond redstone lapis_lazuli golden_apple";
    static final String STEAL = TREASURE + " apple clock compass";

    /**
     * Results come in getAllEntities order, so get(0) is the first match found.
     */
    static <T extends Entity> List<T> all(TestWorld w, Class<T> c) {
        return w.level.getAllEntities().stream().filter(c::isInstance).map(c::cast).toList();
    }

    /**
     * The stacks carried by every item entity in the level, including any left from earlier steps
     * unless a test removes them first.
     */
    static List<ItemStack> drops(TestWorld w) {
        return all(w, ItemEntity.class).stream().map(ItemEntity::m_32055_).toList();
    }

    static boolean dropped(TestWorld w, Item item) {
        return drops(w).stream().anyMatch(s -> s.m_150930_(item));
    }

    /**
     * Covers x and z from -16 to 16 inclusive, 33 by 33 blocks, all at y 63.
     */
    static void floor(TestWorld w, Block b) {
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) w.level.m_46597_(new BlockPos(x, 63, z), b.m_49966_());
    }

    /**
     * Saves into an empty tag, so the result holds only what the entity writes.
     */
    static CompoundTag nbt(Entity e) {
        return e.m_20240_(new CompoundTag());
    }

    /**
     * The copy is built from e's own type in e's level and loaded from e's saved tag; it is never
     * added to the level, so it serves only to read state back.
     */
    @SuppressWarnings("unchecked")
    static <T extends Entity> T reload(T e) {
        T copy = (T) e.m_6095_().m_20615_(e.m_9236_());
        copy.m_20258_(nbt(e));
        return copy;
    }

    /**
     * Always uses the same source; cases that need a particular source call m_6469_ directly with
     * that source.
     */
    static void hurt(LivingEntity e, float amount) {
        e.m_6469_(e.m_269291_().m_269264_(), amount);
    }

    static ItemStack st(Item item, int count) {
        return new ItemStack(item, count);
    }

    /**
     * Replaces whatever the main hand held before interacting.
     */
    static void use(ServerPlayer p, Entity e, ItemStack hand) {
        p.m_21008_(MH, hand);
        p.m_36157_(e, MH);
    }

    /** Job 2. */
    @Test
    void chameleonTakesGroundColourTamesHealsAndCyclesModes() {
        TestWorld w = new TestWorld();
        Chameleon c = w.spawn(ModEntities.CHAMELEON.get(), 0, 64, 0);
        // Ten ticks give the chameleon a chance to take its colour from the ground before
        // SkinColor is read from its saved tag.
        w.tick(10);
        assertEquals(0x707070, nbt(c).m_128451_("SkinColor"));
        // Checks the natural spawn rule at one spot, first on the default ground, where it must
        // fail, then after a new floor is laid, where it must pass.
        BooleanSupplier spawns = () -> SpawnPlacements.m_217074_(ModEntities.CHAMELEON.get(), w.level, MobSpawnType.NATURAL, new BlockPos(5, 64, 5), w.level.random);
        assertFalse(spawns.getAsBoolean());
        floor(w, Blocks.f_50440_);
        assertTrue(spawns.getAsBoolean());
        // Laying another floor and waiting ten ticks changes SkinColor, so the colour is read
        // again from the current ground.
        floor(w, Blocks.f_49992_);
        w.tick(10);
        assertEquals(0xF7E9A3, nbt(c).m_128451_("SkinColor"));
        // Taming uses one of the two items held, leaves 20 health and starts the chameleon in
        // FOLLOWING.
        ServerPlayer p = w.player(2, 64, 0, st(Items.f_42591_, 2));
        p.m_36157_(c, MH);
        assertTrue(c.isOwnedBy(p));
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(20F, c.m_21223_());
        assertEquals(FollowState.FOLLOWING, c.getFollowState());
        // 20 minus 6 is 14, and one healing item brings it to 18, so each item heals 4; the single
        // item is used up, leaving the hand empty.
        hurt(c, 6);
        use(p, c, st(Items.f_42575_, 1));
        assertEquals(18F, c.m_21223_());
        assertTrue(p.m_21205_().m_41619_());
        // The hand is empty now, so each click only steps the mode: FOLLOWING goes to WANDERING,
        // then SITTING, then back to FOLLOWING.
        for (FollowState s : new FollowState[] {FollowState.WANDERING, FollowState.SITTING, FollowState.FOLLOWING}) {
            p.m_36157_(c, MH);
            assertEquals(s, c.getFollowState());
        }
        // Three messages, one for each mode step; taming and healing sent none.
        assertEquals(3, p.messages().size());
        // use() replaces the hand with two items for a, and b gets the remaining one by a plain
        // click; 80 ticks later at least one chameleon must satisfy m_6162_.
        Chameleon a = w.spawn(ModEntities.CHAMELEON.get(), -5, 64, 5), b = w.spawn(ModEntities.CHAMELEON.get(), -4, 64, 5);
        use(p, a, st(Items.f_42592_, 2));
        p.m_36157_(b, MH);
        w.tick(80);
        assertTrue(all(w, Chameleon.class).stream().anyMatch(Chameleon::m_6162_));
    }

    /** Job 2: wrong item, strangers, full-health melon, follow and sit, save/load. */
    @Test
    void chameleonRefusesWrongItemAndStrangersFollowsOrSitsAndKeepsStateOnReload() {
        TestWorld w = new TestWorld();
        Chameleon c = w.spawn(ModEntities.CHAMELEON.get(), 0, 64, 0);
        ServerPlayer p = w.player(12, 64, 0, st(Items.f_42575_, 1)), q = w.player(-2, 64, 0, st(Items.f_42591_, 1));
        // p starts 12 blocks away and offers the wrong item first, which must not tame.
        p.m_36157_(c, MH);
        assertFalse(c.isTamed());
        // After p tames it, q's taming item is refused and stays in q's hand.
        use(p, c, st(Items.f_42591_, 1));
        q.m_36157_(c, MH);
        assertTrue(c.isOwnedBy(p));
        assertEquals(1, q.m_21205_().m_41613_());
        assertEquals(FollowState.FOLLOWING, c.getFollowState());
        // Sixty ticks must bring the chameleon within 8 blocks of its owner.
        w.tick(60);
        assertTrue(c.m_20270_(p) < 8, "follows its owner");
        use(p, c, st(Items.f_42575_, 1));
        assertEquals(1, p.m_21205_().m_41613_(), "no melon eaten at full health");
        // In the cycle order from the first test, SITTING is two steps after FOLLOWING, so the
        // refused melon click also counts as a step.
        p.m_36157_(c, MH);
        assertEquals(FollowState.SITTING, c.getFollowState());
        // The owner moves 12 blocks the other way; a sitting chameleon must not follow.
        p.m_6021_(-12, 64, 0);
        // Motion left over from following dies away before the spot is taken.
        w.tick(30);
        double x = c.m_20185_();
        c.m_20254_(3);
        w.tick(60);
        assertEquals(x, c.m_20185_(), 1e-6);
        // The reloaded copy must keep the owner UUID, the sitting state and the colour taken
        // earlier.
        Chameleon r = reload(c);
        assertEquals(p.m_20148_(), r.getOwnerUuid());
        assertEquals(FollowState.SITTING, r.getFollowState());
        assertEquals(0x707070, nbt(r).m_128451_("SkinColor"));
    }

    /** Job 3. */
    @Test
    void treasureSlimeHoldsTreasureOrTamesWithSlimeBallThenSitsHoldsAndSplits() {
        // The slime chance is set per spawn, and finally puts back the shared value even when an
        // assertion fails.
        int old = C.tameableSlimeChance.get();
        try {
            TestWorld w = new TestWorld();
            // At chance 0 the spawned slime holds one of the TREASURE items.
            C.tameableSlimeChance.set(0);
            TreasureSlime rich = w.spawn(ModEntities.TREASURE_SLIME.get(), -8, 64, 0);
            Item treasure = rich.m_21205_().m_41720_();
            assertTrue(items(TREASURE).contains(treasure), treasure.toString());
            // At chance 100 it spawns empty-handed and can be tamed.
            C.tameableSlimeChance.set(100);
            TreasureSlime s = w.spawn(ModEntities.TREASURE_SLIME.get(), 4, 64, 0);
            assertTrue(s.m_21205_().m_41619_());
            ServerPlayer p = w.player(12, 64, 0, st(Items.f_42518_, 2));
            p.m_36157_(s, MH);
            assertTrue(s.isOwnedBy(p));
            assertEquals(20F, s.m_21233_());
            assertEquals(1, p.m_21205_().m_41613_());
            // After one tick the tamed slime reports its owner as target; an empty-hand click sits
            // it, and after the next tick it reports none.
            w.tick(1);
            assertSame(p, s.m_5448_());
            use(p, s, ItemStack.EMPTY);
            assertTrue(s.isSitting());
            w.tick(1);
            assertNull(s.m_5448_());
            // From a stack of 3 the slime takes one and the player keeps 2.
            use(p, s, st(Items.f_42417_, 3));
            assertEquals(1, s.m_21205_().m_41613_());
            assertEquals(2, p.m_21205_().m_41613_());
            // A second item replaces the first, which is dropped as an item entity.
            use(p, s, st(Items.f_42415_, 1));
            assertTrue(s.m_21205_().m_150930_(Items.f_42415_));
            assertTrue(dropped(w, Items.f_42417_));
            // Both slimes are set to size 2 and killed; 21 ticks let them split.
            for (TreasureSlime t : List.of(s, rich)) {
                t.m_7839_(2, true);
                hurt(t, 100);
            }
            w.tick(21);
            // Children of the tame slime keep the owner and have size 1; between 2 and 4 of them
            // are expected.
            List<TreasureSlime> kids = all(w, TreasureSlime.class);
            long owned = kids.stream().filter(k -> p.m_20148_().equals(k.getOwnerUuid()) && k.m_33632_() == 1).count();
            assertTrue(owned >= 2 && owned <= 4, "owned " + owned);
            assertTrue(dropped(w, Items.f_42415_));
            all(w, ItemEntity.class).forEach(Entity::m_146870_);
            List<TreasureSlime> richKids = kids.stream().filter(k -> k.m_21205_().m_150930_(treasure)).toList();
            // Each child is the tame slime's or carries the treasure: the base slime splits no extra plain ones.
            assertTrue(richKids.size() >= 2 && owned + richKids.size() == kids.size());
            // Killing a treasure-holding child drops that treasure; the earlier drops were removed
            // so only this kill can supply it.
            hurt(richKids.get(0), 100);
            assertTrue(dropped(w, treasure));
        } finally {
            // Restores the chance for tests that run after this one.
            C.tameableSlimeChance.set(old);
        }
    }

    /** Job 3: wrong taming, strangers, immunity, save/load. */
    @Test
    void treasureSlimeRefusesWrongTamingAndStrangersAndKeepsOwnerOnReload() {
        int old = C.tameableSlimeChance.get();
        try {
            TestWorld w = new TestWorld();
            // Chance 0 for the untameable slime, then 100 for the tameable one, exactly as in the
            // previous test.
            C.tameableSlimeChance.set(0);
            TreasureSlime rich = w.spawn(ModEntities.TREASURE_SLIME.get(), -6, 64, 0);
            C.tameableSlimeChance.set(100);
            TreasureSlime s = w.spawn(ModEntities.TREASURE_SLIME.get(), 4, 64, 0);
            ServerPlayer p = w.player(12, 64, 0, st(Items.f_42518_, 1)), q = w.player(12, 64, 4, ItemStack.EMPTY);
            // A slime holding treasure refuses the taming item and the player keeps his one item.
            p.m_36157_(rich, MH);
            assertFalse(rich.isTame());
            assertEquals(1, p.m_21205_().m_41613_());
            // The wrong item does not tame the tameable slime; the following use with the taming
            // item does.
            use(p, s, st(Items.f_42417_, 1));
            assertFalse(s.isTame());
            use(p, s, st(Items.f_42518_, 1));
            // q is not the owner, so neither his empty-hand click nor his offered item sits the
            // slime or gives it anything.
            q.m_36157_(s, MH);
            use(q, s, st(Items.f_42415_, 1));
            assertFalse(s.isSitting());
            assertTrue(s.m_21205_().m_41619_());
            // Health still reads 20 after this hurt call and q's taming-item offer.
            hurt(s, 5);
            use(q, s, st(Items.f_42518_, 1));
            assertEquals(20F, s.m_21223_());
            // Fall damage returns false, so the slime takes none from that source.
            assertFalse(s.m_6469_(s.m_269291_().fall(), 5));
            // The owner's empty-hand click sits it, so the reload also checks that sitting is
            // saved.
            use(p, s, ItemStack.EMPTY);
            TreasureSlime r = reload(s);
            assertEquals(p.m_20148_(), r.getOwnerUuid());
            assertTrue(r.isSitting());
            assertEquals(20F, r.m_21233_());
        } finally {
            C.tameableSlimeChance.set(old);
        }
    }

    /** Job 4 with config hauntedToolFullDurability on and off. */
    @Test
    void hauntedToolWieldsRolledWeaponAndDropsItWholeOrWornByConfig() {
        boolean old = C.hauntedToolFullDurability.get();
        try {
            // Runs once with the option on and once off, each in a fresh world.
            for (boolean full : new boolean[] {true, false}) {
                C.hauntedToolFullDurability.set(full);
                TestWorld w = new TestWorld();
                HauntedTool t = w.spawn(ModEntities.HAUNTED_TOOL.get(), 0, 64, 0);
                Item weapon = t.m_21205_().m_41720_();
                assertTrue(items("wooden_sword stone_sword golden_sword iron_sword diamond_sword stone_axe iron_axe iron_hoe iron_pickaxe iron_shovel")
                        .contains(weapon), weapon.toString());
                // Damage 3 is set before the kill, so the dropped tool's damage must come from the
                // drop rule and not from the held stack.
                t.m_21205_().m_41721_(3);
                hurt(t, 100);
                List<ItemStack> d = drops(w);
                assertEquals(1, d.size());
                assertEquals(weapon, d.get(0).m_41720_());
                assertTrue(t.m_21205_().m_41619_());
                // With the option on, damage must be 0; off, it lies in [max - max/2, max - 1], so
                // for a max of 59 it falls between 30 and 58.
                int max = d.get(0).m_41776_(), dmg = d.get(0).m_41773_();
                assertTrue(full ? dmg == 0 : dmg >= max - max / 2 && dmg < max, "damage " + dmg + " of " + max);
            }
        } finally {
            C.hauntedToolFullDurability.set(old);
        }
    }

    /**
     * Places the two blocks the sprite picks up, then spawns until one holds something, discarding
     * each empty try; after 30 tries the last one is returned even if still empty.
     */
    static GroveSprite sprite(TestWorld w) {
        w.level.m_46597_(new BlockPos(3, 64, 3), Blocks.f_50000_.m_49966_());
        w.level.m_46597_(new BlockPos(3, 67, 3), Blocks.f_50051_.m_49966_());
        GroveSprite g = null;
        for (int i = 0; i < 30 && (g == null || g.m_21205_().m_41619_()); i++) {
            if (g != null) g.m_146870_();
            g = w.spawn(ModEntities.GROVE_SPRITE.get(), 0, 64, 0);
        }
        return g;
    }

    /** Job 5. */
    @Test
    void groveSpriteTakesTreeTradesForSapAndTurnsCinderWhenBurning() {
        TestWorld w = new TestWorld();
        GroveSprite g = sprite(w);
        // Log and leaves match the blocks placed by sprite(); the main hand holds that log's
        // sapling and the other held stack carries the log as a sap.
        assertEquals(Blocks.f_50000_.m_49966_(), g.getLog());
        assertEquals(Blocks.f_50051_.m_49966_(), g.getLeaves());
        Item sapling = Blocks.f_50747_.m_5456_();
        assertEquals(sapling, g.m_21205_().m_41720_());
        assertEquals(Blocks.f_50000_.m_49966_(), WonderSapItem.getLog(g.m_21206_()));
        // Stock starts between 1 and 4.
        int n = g.getSaplings();
        assertTrue(n >= 1 && n <= 4);
        ServerPlayer p = w.player(8, 64, 0, st(sapling, 2));
        // A player 8 blocks away is not targeted after 20 ticks.
        w.tick(20);
        assertNull(g.m_5448_());
        // Giving a sapling raises stock by one, uses one of the player's two, and plays the thanks
        // sound.
        p.m_36157_(g, MH);
        assertEquals(n + 1, g.getSaplings());
        assertEquals(1, p.m_21205_().m_41613_());
        assertTrue(w.level.sounds.contains(ModSounds.GROVE_SPRITE_THANKS.get()));
        // This trade costs one sapling of stock and drops 1 to 4 wonder sap that keeps the same
        // log.
        use(p, g, st(Items.f_42499_, 1));
        assertEquals(n, g.getSaplings());
        ItemStack sap = drops(w).stream().filter(s -> s.m_150930_(ModItems.WONDER_SAP.get())).findFirst().orElseThrow();
        assertTrue(sap.m_41613_() >= 1 && sap.m_41613_() <= 4);
        assertEquals(Blocks.f_50000_.m_49966_(), WonderSapItem.getLog(sap));
        // After 4 damage, one item given brings health back to the maximum.
        hurt(g, 4);
        use(p, g, st(Items.f_42404_, 1));
        assertEquals(g.m_21233_(), g.m_21223_());
        // One tick after m_20254_(5) the sprite is a cinder, holds a different item, and the other
        // held stack is empty.
        g.m_20254_(5);
        w.tick(1);
        assertTrue(g.isCinder());
        assertTrue(g.m_21205_().m_150930_(Items.f_42000_));
        assertTrue(g.m_21206_().m_41619_());
        // Up to 200 ticks are allowed for the cinder to turn on the player.
        for (int i = 0; i < 200 && g.m_5448_() == null; i++) w.tick(1);
        assertSame(p, g.m_5448_());
    }

    /** Job 5: config groveSpritesPlant, trading without stock, cinder refusals and drops, save/load. */
    @Test
    void groveSpritePlantsOnlyWhenConfigAllowsAndCinderRefusesTrades() {
        boolean old = C.groveSpritesPlant.get();
        try {
            TestWorld w = new TestWorld();
            GroveSprite g = sprite(w);
            floor(w, Blocks.f_50493_);
            int n = g.getSaplings();
            // With planting off, 400 ticks over the laid floor change neither stock nor the blocks
            // at y 64.
            C.groveSpritesPlant.set(false);
            w.tick(400);
            assertEquals(n, g.getSaplings());
            assertFalse(hasSapling(w));
            C.groveSpritesPlant.set(true);
            w.tick(500);
            // With planting on, 500 ticks plant exactly one sapling and lower stock by one.
            assertEquals(n - 1, g.getSaplings());
            assertTrue(hasSapling(w));
            // The player holds 64 trade items, and eight clicks are more than the stock.
            ServerPlayer p = w.player(12, 64, 12, st(Items.f_42499_, 64));
            for (int i = 0; i < 8; i++) p.m_36157_(g, MH);
            assertEquals(0, g.getSaplings());
            // Each trade takes one item and one sapling, so only n - 1 items go; with n = 3, two
            // trades leave 62, which is 64 - 3 + 1.
            assertEquals(64 - n + 1, p.m_21205_().m_41613_(), "no sap trade without saplings");
            GroveSprite r = reload(g);
            assertEquals(Blocks.f_50000_.m_49966_(), r.getLog());
            assertEquals("minecraft:spruce_log", nbt(g).m_128469_("LogState").m_128461_("Name"), "saved by name, not by id");
            // After turning cinder the sprite takes no fire damage and refuses the trade, so the
            // count stays at 64 - n + 1.
            g.m_20254_(5);
            w.tick(1);
            assertFalse(g.m_6469_(g.m_269291_().onFire(), 5));
            p.m_36157_(g, MH);
            assertEquals(64 - n + 1, p.m_21205_().m_41613_());
            assertTrue(reload(g).isCinder());
            all(w, ItemEntity.class).forEach(Entity::m_146870_);
            // Earlier drops are removed first, so every stack left must be the cinder's drop.
            hurt(g, 100);
            assertTrue(drops(w).stream().allMatch(s -> s.m_150930_(Items.f_42413_)));
        } finally {
            C.groveSpritesPlant.set(old);
        }
    }

    /**
     * Scans the same 33 by 33 area as floor(), one level up at y 64, where saplings would be
     * planted.
     */
    static boolean hasSapling(TestWorld w) {
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++)
            if (w.level.m_8055_(new BlockPos(x, 64, z)).m_60713_(Blocks.f_50747_)) return true;
        return false;
    }

    /** Job 6. */
    @Test
    void bewitchedTomeSpawnsBelowY40FloatsDownAndDropsBookOrEnchantedBook() {
        TestWorld w = new TestWorld();
        // Sets the default light to 0 before testing where the tome may spawn.
        w.level.setDefaultLight(0);
        w.level.m_46597_(new BlockPos(0, 30, 0), Blocks.f_50069_.m_49966_());
        var type = ModEntities.BEWITCHED_TOME.get();
        // Above the block at y 30 a natural spawn passes; at y 64 it fails.
        assertTrue(SpawnPlacements.m_217074_(type, w.level, MobSpawnType.NATURAL, new BlockPos(0, 31, 0), w.level.random));
        assertFalse(SpawnPlacements.m_217074_(type, w.level, MobSpawnType.NATURAL, new BlockPos(0, 64, 0), w.level.random));
        // Spawned at 80, after 60 ticks it rests at exactly 64 with full health of 20.
        BewitchedTome t = w.spawn(type, 0, 80, 0);
        w.tick(60);
        assertEquals(64, t.m_20186_(), 1e-6);
        assertEquals(20F, t.m_21223_());
        // Forty kills give exactly 40 stacks, one per tome, and both kinds must appear among them.
        for (int i = 0; i < 40; i++) hurt(w.spawn(type, 2, 64, 2), 100);
        List<ItemStack> d = drops(w);
        assertEquals(40, d.size());
        assertTrue(d.stream().anyMatch(s -> s.m_150930_(Items.f_42517_)));
        assertTrue(d.stream().anyMatch(s -> s.m_150930_(Items.f_42690_)));
        assertTrue(d.stream().allMatch(s -> s.m_150930_(Items.f_42517_)
                || EnchantedBookItem.m_41163_(s).size() == 1 && EnchantedBookItem.m_41163_(s).m_128728_(0).m_128448_("lvl") >= 1));
    }

    /** Job 7. */
    @Test
    void filchLizardGrabsWantedItemsStealsFromPlayersAndDropsWhenHurt() {
        int old = C.filchLizardLootChance.get();
        try {
            // Chance 0 so the lizard spawns empty-handed and anything it holds later was picked
            // up.
            C.filchLizardLootChance.set(0);
            TestWorld w = new TestWorld();
            FilchLizard f = w.spawn(ModEntities.FILCH_LIZARD.get(), 0, 64, 0);
            assertTrue(f.m_21205_().m_41619_());
            Set<Item> steal = items(STEAL);
            // One unwanted item is placed alongside one of each STEAL item, all at the same spot 3
            // blocks away.
            w.level.m_7967_(new ItemEntity(w.level, 3, 64, 0, st(Items.f_41905_, 1)));
            steal.forEach(i -> w.level.m_7967_(new ItemEntity(w.level, 3, 64, 0, st(i, 1))));
            // Ticks stop as soon as the lizard holds something, up to 100.
            for (int i = 0; i < 100 && f.m_21205_().m_41619_(); i++) w.tick(1);
            Item got = f.m_21205_().m_41720_();
            assertTrue(steal.contains(got), got.toString());
            // Holding an item gives it a height of 0.75; being hurt drops the item and brings the
            // height to 0.3.
            assertEquals(0.75F, f.m_20206_());
            hurt(f, 1);
            assertTrue(f.m_21205_().m_41619_());
            assertEquals(0.3F, f.m_20206_());
            // Everything placed is on the ground again: the STEAL items plus the unwanted one.
            assertEquals(steal.size() + 1, drops(w).size());
            // A fresh world with no item entities, so the lizard can only steal from the player.
            TestWorld w2 = new TestWorld();
            FilchLizard g = w2.spawn(ModEntities.FILCH_LIZARD.get(), 0, 64, 0);
            ServerPlayer p = w2.player(4, 64, 0, ItemStack.EMPTY);
            int slot = 0;
            for (Item i : steal) p.m_150109_().m_6836_(slot++, st(i, 2));
            for (int i = 0; i < 100 && g.m_21205_().m_41619_(); i++) w2.tick(1);
            assertTrue(steal.contains(g.m_21205_().m_41720_()));
            int left = 0;
            for (int i = 0; i < slot; i++) left += p.m_150109_().m_8020_(i).m_41613_();
            // Each slot started with 2, and exactly one item was taken from one slot.
            assertEquals(2 * slot - 1, left);
        } finally {
            C.filchLizardLootChance.set(old);
        }
    }

    /** Job 7: config filchLizardLootChance, unwanted items left alone. */
    @Test
    void filchLizardLootChanceConfigAndUnwantedItemsIgnored() {
        int old = C.filchLizardLootChance.get();
        try {
            TestWorld w = new TestWorld();
            // At chance 100 the lizard spawns holding one of the listed loot items.
            C.filchLizardLootChance.set(100);
            FilchLizard f = w.spawn(ModEntities.FILCH_LIZARD.get(), 0, 64, 0);
            Item loot = f.m_21205_().m_41720_();
            assertTrue(items("gold_nugget iron_nugget gold_ingot emerald feather string bone diamond").contains(loot), loot.toString());
            // Back to chance 0 for a second, empty-handed lizard that ignores the unwanted item.
            C.filchLizardLootChance.set(0);
            FilchLizard e = w.spawn(ModEntities.FILCH_LIZARD.get(), 8, 64, 8);
            // The item lies one block away and is still on the ground after 60 ticks.
            w.level.m_7967_(new ItemEntity(w.level, 9, 64, 8, st(Items.f_41905_, 1)));
            w.tick(60);
            assertTrue(e.m_21205_().m_41619_());
            assertTrue(dropped(w, Items.f_41905_));
        } finally {
            C.filchLizardLootChance.set(old);
        }
    }

    /** Job 8. */
    @Test
    void brainSlimeRidesVictimDrainsHealthThenHelmetAndGrows() {
        TestWorld w = new TestWorld();
        ServerPlayer p = w.player(1, 64, 0, ItemStack.EMPTY);
        BrainSlime b = w.spawn(ModEntities.BRAIN_SLIME.get(), 0, 64, 0);
        // Spawn size is 1 to 3; it is then set to 2 so growth to 3 can be seen.
        assertTrue(b.m_33632_() >= 1 && b.m_33632_() <= 3);
        b.m_7839_(2, true);
        // Up to 100 ticks for the slime to latch onto the player.
        for (int i = 0; i < 100 && b.m_20202_() != p; i++) w.tick(1);
        assertSame(p, b.m_20202_());
        assertEquals(p.m_20148_(), b.getVictimId());
        w.tick(30);
        // Thirty ticks on the victim take at least 2 health off the full 20.
        assertTrue(p.m_21223_() <= 18F, "drained " + p.m_21223_());
        float h = p.m_21223_();
        ItemStack helmet = st(Items.f_42407_, 1);
        // Once a helmet is worn, 300 ticks leave health unchanged, damage the helmet and bring the
        // slime's size to 3.
        p.m_8061_(EquipmentSlot.HEAD, helmet);
        w.tick(300);
        assertEquals(h, p.m_21223_());
        assertTrue(helmet.m_41773_() > 0);
        assertEquals(3, b.m_33632_());
    }

    /** Job 8: undead not drained, knocked off when hurt, save/load. */
    @Test
    void brainSlimeSkipsUndeadFallsOffWhenHurtAndKeepsStateOnReload() {
        TestWorld w = new TestWorld();
        BewitchedTome t = w.spawn(ModEntities.BEWITCHED_TOME.get(), 0, 64, 0);
        BrainSlime b = w.spawn(ModEntities.BRAIN_SLIME.get(), 1, 64, 0);
        // The tome is handed to the slime as target; the slime mounts it and then lets go within
        // 20 ticks, and the tome keeps 20 health.
        b.m_6710_(t);
        for (int i = 0; i < 20 && !b.m_20159_(); i++) w.tick(1);
        assertSame(t, b.m_20202_());
        for (int i = 0; i < 20 && b.m_20159_(); i++) w.tick(1);
        assertFalse(b.m_20159_());
        assertEquals(20F, t.m_21223_());
        // The same slime is then given the player, with up to 60 ticks to mount.
        ServerPlayer p = w.player(1, 64, 1, ItemStack.EMPTY);
        b.m_6710_(p);
        for (int i = 0; i < 60 && b.m_20202_() != p; i++) w.tick(1);
        assertSame(p, b.m_20202_());
        w.tick(30);
        // Thirty ticks on the player give a saturation of at least 1.
        int sat = b.getSaturation();
        assertTrue(sat >= 1);
        // The reload must keep saturation, victim UUID and attack delay.
        BrainSlime r = reload(b);
        assertEquals(sat, r.getSaturation());
        assertEquals(p.m_20148_(), r.getVictimId());
        assertEquals(b.getAttackDelay(), r.getAttackDelay());
        // One point of damage unseats the slime and sets the attack delay to 10.
        hurt(b, 1);
        assertFalse(b.m_20159_());
        assertEquals(10, b.getAttackDelay());
    }
}

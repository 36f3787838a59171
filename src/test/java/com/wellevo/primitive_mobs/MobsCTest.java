/*
 * Drives the mobs of jobs 18 to 27 through short simulations and asserts on their behaviour,
 * rewards, trades and save/load. Each test builds its own TestWorld, and the static helpers take
 * that world as an argument. Config values are changed inside try/finally blocks so the shared
 * static CONFIG is put back even when a step throws. The helpers click with the main hand, sum
 * dropped item counts, wait for a mob to pick a target, copy an entity through its saved tag, and
 * trade through a merchant's first offer.
 */
package com.wellevo.primitive_mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.monster.*;
import com.wellevo.primitive_mobs.entity.passive.*;
import com.wellevo.primitive_mobs.entity.projectile.FlameSpit;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class MobsCTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Returns the interaction result, so tests can assert PASS, CONSUME or a more general result
     * check.
     */
    static InteractionResult click(ServerPlayer p, Entity e) {
        return p.m_36157_(e, MAIN);
    }

    /**
     * Adds up the stack sizes of every item entity holding `item`, so several small drops count
     * together. Returns 0 when there are none.
     */
    static int dropped(TestWorld w, Item item) {
        return w.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    /**
     * Ticks for up to 400 ticks until the mob has a target. On timeout it returns null, which the
     * caller's assertSame then rejects.
     */
    static LivingEntity hunt(TestWorld w, Mob mob) {
        for (int i = 0; i < 400 && mob.m_5448_() == null; i++) w.tick(1);
        return mob.m_5448_();
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T reload(T e) {
        // Uses the entity's own level, since this static helper has no world field.
        T fresh = (T) e.m_6095_().m_20615_(e.m_9236_());
        fresh.m_20258_(e.m_20240_(new CompoundTag()));
        return fresh;
    }

    /** Trades `n` times through the first offer; answers the offer count afterwards. */
    static int trade(PrimitiveMerchant m, int n) {
        MerchantOffers offers = m.m_6616_();
        // The offer list is fetched once, and only its first entry is used each time.
        for (int i = 0; i < n; i++) m.m_6996_(offers.get(0));
        return offers.size();
    }

    /** Job 18. */
    @Test
    void lostMinerFollowsIsRescuedAboveY50UnderSkyForConfiguredEmeraldsAndTrades() {
        TestWorld w = new TestWorld();
        LostMiner miner = w.spawn(ModEntities.LOST_MINER.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(6.5, 64, 0.5, ItemStack.f_41583_);
        w.tick(20);
        assertTrue(miner.m_20185_() > 1.5, "walks toward the player");
        // The current values are kept so the finally can restore them. Base 5 with bonus 0 makes
        // the reward exactly 5.
        int base = PrimitiveMobsConfig.CONFIG.lostMinerRewardBase.get(), bonus = PrimitiveMobsConfig.CONFIG.lostMinerRewardBonus.get();
        try {
            PrimitiveMobsConfig.CONFIG.lostMinerRewardBase.set(5);
            PrimitiveMobsConfig.CONFIG.lostMinerRewardBonus.set(0);
            assertEquals(InteractionResult.CONSUME, click(p, miner));
        } finally {
            PrimitiveMobsConfig.CONFIG.lostMinerRewardBase.set(base);
            PrimitiveMobsConfig.CONFIG.lostMinerRewardBonus.set(bonus);
        }
        assertTrue(miner.isRescued());
        // The rescue drops five f_42616_ items in total.
        assertEquals(5, dropped(w, Items.f_42616_));
        assertFalse(miner.m_6785_(1e6), "a rescued miner stays");
        // After the rescue, a click opens trading instead of rescuing again.
        assertTrue(click(p, miner).m_19077_());
        assertSame(p, miner.m_7962_(), "a click now opens trading");
        // Four trades leave a single offer, and the fifth trade adds more.
        assertEquals(1, trade(miner, 4));
        assertTrue(trade(miner, 1) > 1, "the fifth trade levels up and adds offers");
    }

    /** Job 18: no rescue underground, under a roof or with an item in hand; save/load keeps rescue, career, level. */
    @Test
    void lostMinerRescueRulesAndSaveLoad() {
        TestWorld w = new TestWorld();
        // One miner at y 40, below the y 50 limit, and one under the block placed at (4, 70, 0),
        // six blocks above it. Both clicks must pass without a rescue.
        LostMiner deep = w.spawn(ModEntities.LOST_MINER.get(), 0.5, 40, 0.5);
        LostMiner roofed = w.spawn(ModEntities.LOST_MINER.get(), 4.5, 64, 0.5);
        w.level.m_46597_(new BlockPos(4, 70, 0), Blocks.f_50069_.m_49966_());
        ServerPlayer p = w.player(2, 64, 0, ItemStack.f_41583_);
        assertEquals(InteractionResult.PASS, click(p, deep));
        assertEquals(InteractionResult.PASS, click(p, roofed));
        assertFalse(deep.isRescued() || roofed.isRescued());
        LostMiner miner = w.spawn(ModEntities.LOST_MINER.get(), 8.5, 64, 0.5);
        // Respawns up to 99 times until the career is something other than ORE. Earlier spawns
        // stay in the world.
        for (int i = 0; i < 99 && miner.getCareer() == LostMiner.Career.ORE; i++) miner = w.spawn(ModEntities.LOST_MINER.get(), 8.5, 64, 0.5);
        // The player holds an item, so the click opens trading, with no rescue and no reward.
        ServerPlayer holder = w.player(8, 64, 2, new ItemStack(Items.f_42616_));
        click(holder, miner);
        assertFalse(miner.isRescued());
        assertSame(holder, miner.m_7962_(), "an item in hand trades instead");
        assertEquals(0, dropped(w, Items.f_42616_));
        // Seven trades build up merchant progress before the save. Three more on the reloaded copy
        // must then raise the offer count.
        trade(miner, 7);
        miner.setRescued(true);
        LostMiner back = reload(miner);
        assertTrue(back.isRescued());
        assertEquals(miner.getCareer(), back.getCareer());
        int before = back.m_6616_().size();
        assertTrue(trade(back, 3) > before, "merchant level and trade count survive a reload");
    }

    /** Job 19. */
    @Test
    void travelingMerchantTradesAndSettlesOnEmeraldBlock() {
        TestWorld w = new TestWorld();
        TravelingMerchant m = w.spawn(ModEntities.TRAVELING_MERCHANT.get(), 0.5, 64, 0.5);
        // Reads the flag from the miner's ground navigation. The message ties it to
        // merchantVisitsHouses.
        assertTrue(((GroundPathNavigation) m.m_21573_()).m_26492_(), "merchantVisitsHouses: it opens doors");
        // Two of the settling item, of which the settling click takes exactly one.
        ServerPlayer p = w.player(1.5, 64, 0.5, new ItemStack(Items.f_42110_, 2));
        assertEquals(InteractionResult.CONSUME, click(p, m));
        assertTrue(m.isSettled());
        assertEquals(1, p.m_21205_().m_41613_());
        // Once settled, m_6785_ with a distance of 1e6 must be false.
        assertFalse(m.m_6785_(1e6));
        assertTrue(reload(m).isSettled());
        p.m_21008_(MAIN, ItemStack.f_41583_);
        click(p, m);
        assertSame(p, m.m_7962_());
        // Three offers before any trade. Five trades bring the count to 5, five more to 7, and ten
        // further trades leave it at 7.
        assertEquals(3, m.m_6616_().size(), "food purchase plus two offers");
        assertEquals(5, trade(m, 5));
        assertEquals(7, trade(m, 5));
        assertEquals(7, trade(m, 10), "no offers past the top level");
    }

    /** Job 19: merchantCanSettle off keeps the merchant travelling. */
    @Test
    void travelingMerchantDoesNotSettleWhenConfigOff() {
        TestWorld w = new TestWorld();
        TravelingMerchant m = w.spawn(ModEntities.TRAVELING_MERCHANT.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(1.5, 64, 0.5, new ItemStack(Items.f_42110_, 2));
        // Kept so the finally can put the shared value back.
        boolean was = PrimitiveMobsConfig.CONFIG.merchantCanSettle.get();
        try {
            PrimitiveMobsConfig.CONFIG.merchantCanSettle.set(false);
            click(p, m);
        } finally {
            PrimitiveMobsConfig.CONFIG.merchantCanSettle.set(was);
        }
        assertFalse(m.isSettled());
        // With settling off, the click leaves both items in hand and the merchant still answers
        // true to m_6785_.
        assertEquals(2, p.m_21205_().m_41613_());
        assertTrue(m.m_6785_(1e6));
    }

    /** Job 20. */
    @Test
    void dodoHoldsBreedingItemIsBredWithItLaysEggsAndTurnsGrassToMycelium() {
        TestWorld w = new TestWorld();
        Dodo a = w.spawn(ModEntities.DODO.get(), 0.5, 64, 0.5), b = w.spawn(ModEntities.DODO.get(), 1.5, 64, 0.5);
        // One tick for each dodo to come to hold its own item.
        w.tick(1);
        // A copy, so later changes to the held stack do not change the item the test breeds with.
        ItemStack wanted = a.m_21205_().m_41777_();
        assertFalse(wanted.m_41619_());
        ServerPlayer p = w.player(0, 64, 2, new ItemStack(Items.f_42616_));
        click(p, a);
        assertFalse(a.m_27593_(), "another item does not breed it");
        // One of the same item type the dodo holds, which must start love and be used up.
        p.m_21008_(MAIN, new ItemStack(wanted.m_41720_(), 1));
        click(p, a);
        assertTrue(a.m_27593_());
        assertTrue(p.m_21205_().m_41619_(), "the item is used up");
        // The second dodo is fed the item it holds itself.
        p.m_21008_(MAIN, new ItemStack(b.m_21205_().m_41720_()));
        click(p, b);
        w.tick(1);
        assertTrue(a.m_21205_().m_41619_(), "holds nothing while in love");
        // Two dodos and the player make three entities, so a fourth marks the birth. It waits up
        // to 200 ticks.
        for (int i = 0; i < 200 && w.level.getAllEntities().size() < 4; i++) w.tick(1);
        assertTrue(w.level.getAllEntities().stream().anyMatch(e -> e instanceof Dodo d && d.m_6162_()), "a chick is born");
        w.level.m_46597_(new BlockPos(5, 63, 5), Blocks.f_50440_.m_49966_());
        w.level.m_46597_(new BlockPos(9, 63, 9), Blocks.f_50440_.m_49966_());
        layer(w, 5.5, 5.5);
        // The second dodo is set through m_6863_(true), which must block both shedding and laying,
        // so one egg in total and the grass at (9, 63, 9) unchanged.
        layer(w, 9.5, 9.5).m_6863_(true);
        w.tick(1);
        assertTrue(w.level.m_8055_(new BlockPos(5, 63, 5)).m_60713_(Blocks.f_50195_));
        assertTrue(w.level.m_8055_(new BlockPos(9, 63, 9)).m_60713_(Blocks.f_50440_), "a chick neither sheds");
        assertEquals(1, dropped(w, ModItems.DODO_EGG.get()), "nor lays");
    }

    /** A dodo loaded with both timers about to run out (save/load keeps ShedTime and DodoEggTime). */
    static Dodo layer(TestWorld w, double x, double z) {
        // Writes 1 into both timers and loads the tag back, so the next tick runs out each timer.
        Dodo d = w.spawn(ModEntities.DODO.get(), x, 64, z);
        CompoundTag tag = d.m_20240_(new CompoundTag());
        tag.m_128405_("ShedTime", 1);
        tag.m_128405_("DodoEggTime", 1);
        d.m_20258_(tag);
        return d;
    }

    /** Job 20: dodoMycelium off leaves the grass but eggs still come. */
    @Test
    void dodoKeepsGrassWhenMyceliumConfigOff() {
        TestWorld w = new TestWorld();
        w.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50440_.m_49966_());
        layer(w, 0.5, 0.5);
        // Kept so the finally can put the shared value back.
        boolean was = PrimitiveMobsConfig.CONFIG.dodoMycelium.get();
        try {
            PrimitiveMobsConfig.CONFIG.dodoMycelium.set(false);
            w.tick(1);
        } finally {
            PrimitiveMobsConfig.CONFIG.dodoMycelium.set(was);
        }
        assertTrue(w.level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_50440_));
        // The grass stays, but the single egg still comes.
        assertEquals(1, dropped(w, ModItems.DODO_EGG.get()));
    }

    /** Job 21. */
    @Test
    void mimicDisguisedAsChestHopsHuntsAndExplodesOncePrimed() {
        TestWorld w = new TestWorld();
        Mimic m = w.spawn(ModEntities.MIMIC.get(), 0.5, 64, 0.5);
        assertTrue(m.getChestState().m_60713_(Blocks.f_50087_));
        ServerPlayer p = w.player(8.5, 64, 0.5, ItemStack.f_41583_);
        assertSame(p, hunt(w, m));
        // Tracks the highest y over 20 ticks of hunting. A peak above 64.2 shows hops off the
        // floor at 64.
        double top = 0;
        for (int i = 0; i < 20; i++) {
            w.tick(1);
            top = Math.max(top, m.m_20186_());
        }
        assertTrue(top > 64.2, "hops while moving");
        // The original is removed from the world and primed. A reloaded copy with m_21557_ set is
        // added in its place, so the fuse is checked from the saved state alone.
        m.m_146870_();
        m.prime();
        Mimic loaded = reload(m);
        loaded.m_21557_(true);
        w.level.m_7967_(loaded);
        // Alive after 39 ticks and gone two ticks later, so the fuse ends on tick 40 or 41 after
        // the reload.
        w.tick(39);
        assertTrue(loaded.m_6084_());
        float hp = p.m_21223_();
        w.tick(2);
        assertTrue(loaded.m_213877_(), "explodes after its fuse");
        assertTrue(p.m_21223_() < hp);
    }

    /** Job 22. */
    @Test
    void sheepmanHasFleeceShearedForWoolOfItsColourAndIsLeftAloneByZombiesAndGoblins() {
        TestWorld w = new TestWorld();
        Sheepman s = w.spawn(ModEntities.SHEEPMAN.get(), 0.5, 64, 0.5);
        // Respawns up to 99 times until the fleece colour is something other than white.
        for (int i = 0; i < 99 && s.getFleeceColor() == DyeColor.WHITE; i++) s = w.spawn(ModEntities.SHEEPMAN.get(), 0.5, 64, 0.5);
        // Looks up the vanilla wool item named from the colour's name plus "_wool".
        Item wool = ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("minecraft", s.getFleeceColor().m_41065_() + "_wool"));
        ServerPlayer p = w.player(1.5, 64, 0.5, new ItemStack(Items.f_42574_));
        assertTrue(click(p, s).m_19077_());
        assertTrue(s.isSheared());
        int n = dropped(w, wool);
        // One shear drops 1 to 3 wool of that colour, and the shears take 1 damage.
        assertTrue(n >= 1 && n <= 3);
        assertEquals(1, p.m_21205_().m_41773_(), "shears wear");
        click(p, s);
        // A second click on the sheared sheepman must add nothing.
        assertEquals(n, dropped(w, wool), "no second fleece");
        Sheepman back = reload(s);
        assertEquals(s.getFleeceColor(), back.getFleeceColor());
        assertTrue(back.isSheared());
        // Each foe is asked to target the sheepman and must refuse, then asked to target the
        // player and must accept.
        for (EntityType<? extends Mob> t : List.of(EntityType.f_20501_, ModEntities.GOBLIN.get())) {
            Mob foe = w.add(t, 3, 64, 3);
            foe.m_6710_(s);
            assertNull(foe.m_5448_());
            foe.m_6710_(p);
            assertSame(p, foe.m_5448_());
        }
    }

    /** Job 23. */
    @Test
    void goblinSpawnsWithMaceAndHuntsPlayersVillagersAndGolems() {
        // A fresh world for each prey type. Type f_20532_ is met with a player, and the others are
        // added as entities.
        for (EntityType<?> prey : List.of(EntityType.f_20532_, EntityType.f_20492_, EntityType.f_20460_)) {
            TestWorld w = new TestWorld();
            Goblin g = w.spawn(ModEntities.GOBLIN.get(), 0.5, 64, 0.5);
            assertTrue(g.m_21205_().m_150930_(ModItems.GOBLIN_MACE.get()));
            Entity victim = prey == EntityType.f_20532_ ? w.player(5, 64, 0, ItemStack.f_41583_) : w.add(prey, 5, 64, 0);
            // The prey stands still: a villager fleeing off the floor would leave the goblin nothing to hunt.
            if (victim instanceof Mob m) m.m_21557_(true);
            assertSame(victim, hunt(w, g));
        }
    }

    /** Job 24. */
    @Test
    void harpyCarriesPlayerItHitsAndASneakingPlayerCannotDismount() {
        TestWorld w = new TestWorld();
        Harpy h = w.spawn(ModEntities.HARPY.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(1.5, 64, 0.5, ItemStack.f_41583_);
        // Waits up to 400 ticks until the player has a vehicle, which must be the harpy, and the
        // player must also have taken damage.
        for (int i = 0; i < 400 && !p.m_20159_(); i++) w.tick(1);
        assertSame(h, p.m_20202_());
        assertTrue(p.m_21223_() < p.m_21233_());
        ServerPlayer other = w.player(1.5, 64, 1.5, ItemStack.f_41583_);
        // With one player already carried, a hit on a second player must not pick that player up.
        h.m_7327_(other);
        assertFalse(other.m_20159_(), "one player at a time");
        p.m_20260_(true);
        // The dismount call is refused while sneaking and succeeds once sneaking is off.
        p.m_8127_();
        assertSame(h, p.m_20202_(), "sneaking cannot dismount");
        p.m_20260_(false);
        p.m_8127_();
        assertFalse(p.m_20159_());
    }

    /** Job 25. */
    @Test
    void flameSpewerVolleysSpitFromLavaAndMeleesOnLand() {
        TestWorld w = new TestWorld();
        // A 7 x 7 lava pool at y 64, centred on the spewer.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) w.level.m_46597_(new BlockPos(x, 64, z), Blocks.f_49991_.m_49966_());
        FlameSpewer s = w.spawn(ModEntities.FLAME_SPEWER.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(10.5, 64, 0.5, ItemStack.f_41583_);
        FlameSpit spit = null;
        // Searches for the first spit for up to 600 ticks.
        for (int i = 0; i < 600 && spit == null; i++) {
            w.tick(1);
            spit = (FlameSpit) w.level.getAllEntities().stream().filter(e -> e instanceof FlameSpit).findFirst().orElse(null);
        }
        assertNotNull(spit, "a volley from lava");
        assertSame(s, spit.m_19749_());
        assertTrue(s.isSpewing());
        // Mid-volley it refuses 1 point of generic damage. A reloaded copy has no target and
        // accepts it.
        assertFalse(s.m_6469_(s.m_269291_().m_269264_(), 1), "untouchable mid-volley");
        assertTrue(reload(s).m_6469_(s.m_269291_().m_269264_(), 1), "reloaded with no target, it is open again");
        // Health is still full after its time in lava.
        assertEquals(s.m_21233_(), s.m_21223_(), "lava does not hurt it");

        TestWorld land = new TestWorld();
        FlameSpewer l = land.spawn(ModEntities.FLAME_SPEWER.get(), 0.5, 64, 0.5);
        ServerPlayer q = land.player(1.5, 64, 0.5, ItemStack.f_41583_);
        // A second world with no liquid, where the spewer must hurt the player in melee, be
        // alarmed, lose health and never spit.
        for (int i = 0; i < 400 && q.m_21223_() == q.m_21233_(); i++) land.tick(1);
        assertTrue(q.m_21223_() < q.m_21233_(), "melee on land");
        assertTrue(l.isAlarmed());
        assertTrue(l.m_21223_() < l.m_21233_(), "suffers out of liquid");
        assertTrue(land.level.getAllEntities().stream().noneMatch(e -> e instanceof FlameSpit));
    }

    /** Job 25: a target kept beyond half the follow range leaves it open, and the volley comes as soon as it is near. */
    @Test
    void flameSpewerStaysOpenWhileItsTargetIsOutOfRange() {
        TestWorld w = new TestWorld();
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) w.level.m_46597_(new BlockPos(x, 64, z), Blocks.f_49991_.m_49966_());
        // A block at y 93 holds the player at y 94, about 30 blocks above the spewer. The title
        // puts this beyond half its follow range.
        w.level.m_46597_(new BlockPos(0, 93, 0), Blocks.f_50069_.m_49966_());
        FlameSpewer s = w.spawn(ModEntities.FLAME_SPEWER.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(0.5, 94, 0.5, ItemStack.f_41583_);
        s.m_6710_(p);
        w.tick(200);
        assertSame(p, s.m_5448_());
        // After 200 ticks with that far target it still accepts damage, so it is not in a volley.
        assertTrue(s.m_6469_(s.m_269291_().m_269264_(), 1));
        // Brought to 10 blocks on the same level, the player must draw a spit within 40 ticks.
        p.m_6021_(10.5, 64, 0.5);
        for (int i = 0; i < 40 && w.level.getAllEntities().stream().noneMatch(e -> e instanceof FlameSpit); i++) w.tick(1);
        assertTrue(w.level.getAllEntities().stream().anyMatch(e -> e instanceof FlameSpit));
    }

    /** Job 25: water hurts it, four a time. */
    @Test
    void flameSpewerIsHurtInWater() {
        TestWorld w = new TestWorld();
        // Water at the spewer's own block. Fifteen ticks must cost exactly 4 health, within 1e-3.
        w.level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_());
        FlameSpewer s = w.spawn(ModEntities.FLAME_SPEWER.get(), 0.5, 64, 0.5);
        w.tick(15);
        assertEquals(s.m_21233_() - 4, s.m_21223_(), 1e-3);
    }

    /** Job 26. */
    @Test
    void voidEyeHoversAndBeamsItsTarget() {
        TestWorld w = new TestWorld();
        VoidEye eye = w.spawn(ModEntities.VOID_EYE.get(), 0.5, 67, 0.5);
        ServerPlayer p = w.player(4.5, 64, 0.5, ItemStack.f_41583_);
        // The eye starts three blocks up at y 67, with the player 4 blocks off along x.
        assertSame(p, hunt(w, eye));
        for (int i = 0; i < 200 && !eye.hasBeamTarget(); i++) w.tick(1);
        assertTrue(eye.hasBeamTarget());
        // Seventy-four ticks after the beam target is set the player is unhurt, and the 75th tick
        // lands the beam.
        w.tick(74);
        assertEquals(p.m_21233_(), p.m_21223_(), "still charging");
        w.tick(1);
        assertTrue(p.m_21223_() < p.m_21233_());
        // The beam must also apply f_19599_, f_19610_ and f_19612_, then clear the target.
        assertTrue(p.m_21023_(MobEffects.f_19599_) && p.m_21023_(MobEffects.f_19610_) && p.m_21023_(MobEffects.f_19612_));
        assertNull(eye.m_5448_(), "drops the target after the beam");
        assertTrue(eye.m_20068_(), "hovers");
    }

    /** Job 26: projectiles make it blink away, other hits do not. */
    @Test
    void voidEyeTeleportsOnlyWhenHitByProjectiles() {
        TestWorld w = new TestWorld();
        VoidEye eye = w.add(ModEntities.VOID_EYE.get(), 0.5, 64, 0.5);
        // m_21557_ is set on the eye, so only the hits below act on it.
        eye.m_21557_(true);
        for (int i = 0; i < 10; i++) {
            // f_19802_ is zeroed before every hit in both loops, so repeated hits are treated
            // alike.
            eye.f_19802_ = 0;
            eye.m_6469_(eye.m_269291_().m_269264_(), 0.1F);
            w.tick(1);
        }
        // Ten generic hits must leave x exactly at 0.5.
        assertEquals(0.5, eye.m_20185_(), 1e-9);
        Entity arrow = w.add(EntityType.f_20548_, 0.5, 64, 0.5);
        // Arrow-sourced hits are repeated up to 40 times until x or z leaves 0.5.
        for (int i = 0; i < 40 && eye.m_20185_() == 0.5 && eye.m_20189_() == 0.5; i++) {
            eye.f_19802_ = 0;
            eye.m_6469_(eye.m_269291_().arrow(arrow, null), 0.1F);
            w.tick(1);
        }
        assertTrue(eye.m_20185_() != 0.5 || eye.m_20189_() != 0.5, "teleported");
    }

    /** Job 27. */
    @Test
    void yetiMeleesWithAttackAnimation() {
        TestWorld w = new TestWorld();
        Yeti y = w.spawn(ModEntities.YETI.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(2, 64, 0.5, ItemStack.f_41583_);
        // The animation counter starts at 0. It must be above 0 after the first hit, and back at 0
        // ten ticks later.
        assertEquals(0, y.getAttackAnimationTick());
        for (int i = 0; i < 400 && p.m_21223_() == p.m_21233_(); i++) w.tick(1);
        assertTrue(p.m_21223_() < p.m_21233_());
        assertTrue(y.getAttackAnimationTick() > 0);
        w.tick(10);
        assertEquals(0, y.getAttackAnimationTick(), "animation runs out");
    }
}

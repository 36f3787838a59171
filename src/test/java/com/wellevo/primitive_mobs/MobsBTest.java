/*
 * Drives the mobs of jobs 9 to 17 through short simulations in a TestWorld and asserts on their
 * state, health, config reactions and save/load. JUnit Jupiter's default lifecycle builds a new
 * instance for each test method, so each test gets its own world and floor through the field and
 * the instance initializer. The helpers poll the world tick by tick (until), swap a shared static
 * config value and put it back (with), copy an entity through its saved tag (reload), and count
 * entities or blocks (all, solid). Tests compare these counts before and after ticking to tell
 * whether terrain was broken or spared.
 */
package com.wellevo.primitive_mobs;

import static com.wellevo.primitive_mobs.core.ModEntities.*;
import static com.wellevo.primitive_mobs.core.PrimitiveMobsConfig.CONFIG;
import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.primitive_mobs.entity.PrimitiveTameable.FollowState;
import com.wellevo.primitive_mobs.entity.monster.*;
import com.wellevo.primitive_mobs.entity.projectile.*;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.Test;

/** Jobs 9-17: rocket, festive and support creepers, skeleton warrior, juggernaut, lily lurker, spiders, trollager. */
class MobsBTest {
    /**
     * The one hand used for every player interaction in this class.
     */
    static final InteractionHand H = InteractionHand.MAIN_HAND;
    static final ItemStack NONE = ItemStack.EMPTY;
    /**
     * Per test instance, so nothing placed or spawned carries over between tests.
     */
    final TestWorld w = new TestWorld();

    { // a wider floor, so random strolls never walk off the edge
        // Covers x and z from -48 to 48 at y 63. solid() also samples y 63 over x and z from -16
        // to 16, so this floor alone adds 33 * 33 = 1089 to its count.
        fill(-48, 48, 63, 63, -48, 48, Blocks.f_50069_);
    }

    /**
     * Checks the condition before each tick and stops as soon as it holds, running at most `ticks`
     * ticks. The final re-check means a condition met on the last tick still returns true. A
     * timeout returns false instead of failing, which lets a test assert the expected false, as
     * the headroom test does with assertEquals.
     */
    boolean until(int ticks, BooleanSupplier c) {
        for (int i = 0; i < ticks && !c.getAsBoolean(); i++) w.tick(1);
        return c.getAsBoolean();
    }

    /**
     * CONFIG is static and shared by every test, so the finally puts the old value back even when
     * an assertion inside r throws. Nested calls restore in reverse order.
     */
    static <T> void with(ConfigValue<T> v, T value, Runnable r) {
        T old = v.get();
        v.set(value);
        try { r.run(); } finally { v.set(old); }
    }

    /**
     * Builds a new entity of the same type in the test world and loads the original's saved tag
     * into it. The unchecked cast holds because the copy is made from e's own type. Tests read the
     * copy to show that a flag or value survives a save and load.
     */
    @SuppressWarnings("unchecked")
    <T extends Entity> T reload(T e) {
        T copy = (T) e.m_6095_().m_20615_(w.level);
        copy.m_20258_(e.m_20240_(new CompoundTag()));
        return copy;
    }

    <T> List<T> all(Class<T> c) {
        // Returns a snapshot of the matching entities at the moment of the call, so tests call it
        // again after ticking to see later spawns.
        return w.level.getAllEntities().stream().filter(c::isInstance).map(c::cast).toList();
    }

    /**
     * Samples the box x, z from -16 to 16 and y from 63 to 71, which is 33 * 9 * 33 = 9801
     * positions. It counts those for which m_60795_ is false. A count below an earlier one shows
     * blocks were removed, and an equal count shows terrain was spared.
     */
    int solid() {
        int n = 0;
        for (int x = -16; x <= 16; x++) for (int y = 63; y < 72; y++) for (int z = -16; z <= 16; z++)
            if (!w.level.m_8055_(new BlockPos(x, y, z)).m_60795_()) n++;
        return n;
    }

    /**
     * Spawns a player with an empty hand and sets m_20331_ to true. Tests use it where the player
     * only needs to be there as a target.
     */
    ServerPlayer safe(double x, double z) {
        ServerPlayer p = w.player(x, 64, z, NONE);
        p.m_20331_(true);
        return p;
    }

    Trollager troll(double x, double z) {
        Trollager t = w.spawn(TROLLAGER.get(), x, 64, z);
        // The copy lets the loop run over a list that the removals may change.
        List.copyOf(t.m_20197_()).forEach(Entity::m_146870_); // the rare goblin jockey would change its attack choice
        return t;
    }

    /**
     * Bounds are inclusive on all three axes. For example, fill(-1, 1, 64, 64, -1, 1, b) sets a 3
     * x 1 x 3 patch of 9 blocks.
     */
    void fill(int x0, int x1, int y0, int y1, int z0, int z1, Block b) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            w.level.m_46597_(new BlockPos(x, y, z), b.m_49966_());
    }

    /**
     * Sets game rule f_46132_ to false, passing null for the server argument. The headroom test
     * calls it before building its roof.
     */
    void noGriefing() {
        w.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, null);
    }

    /** Job 9. */
    @Test
    void rocketCreeperLaunchesAtItsTargetAndExplodesOnLanding() {
        RocketCreeper c = w.spawn(ROCKET_CREEPER.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(3, 64, 0.5, NONE);
        // Counted before any ticking, so any block the landing destroys lowers the later count.
        int floor = solid();
        assertTrue(until(200, c::isLaunched));
        Vec3 v = c.m_20184_();
        // Requires an upward speed above 1, and a horizontal velocity whose dot product with the
        // offset from creeper to player is positive. With the player 2.5 blocks further along x
        // and no z offset, this reduces to an x speed above 0.
        assertTrue(v.f_82480_ > 1 && v.f_82479_ * (p.m_20185_() - c.m_20185_()) + v.f_82481_ * (p.m_20189_() - c.m_20189_()) > 0);
        // The launched flag has to survive a save and load taken mid-flight.
        assertTrue(reload(c).isLaunched());
        assertTrue(until(100, c::m_213877_));
        assertFalse(c.isLaunched());
        // The landing must both hurt the player, who starts at 20, and take blocks out of the
        // sampled box.
        assertTrue(p.m_21223_() < 20 && solid() < floor);
    }

    /** Job 9: a roof stops the launch unless rocketCreeperAlwaysJumps; a tamed one survives its landing. */
    @Test
    void rocketCreeperNeedsHeadroomUnlessConfiguredAndTamedOneSurvivesLanding() {
        noGriefing();
        // The slab at y 67 spans x from -1 to 7 and z from -3 to 4, covering both the creeper at
        // 0.5 and the player at 3.
        fill(-1, 7, 67, 67, -3, 4, Blocks.f_50069_);
        safe(3, 0.5);
        // Runs with the flag off, then on. Each creeper is removed afterwards, so the second pass
        // starts without the first pass's creeper.
        for (boolean always : new boolean[] {false, true}) with(CONFIG.rocketCreeperAlwaysJumps, always, () -> {
            RocketCreeper c = w.spawn(ROCKET_CREEPER.get(), 0.5, 64, 0.5);
            // Ties the outcome to the flag: with it off, the 150-tick wait must time out.
            assertEquals(always, until(150, c::isLaunched));
            c.m_146870_();
        });
        // The owner stands at x 13, outside the roof, which ends at x 7, and holds the item the
        // taming click uses.
        ServerPlayer o = w.player(13, 64, 10.5, new ItemStack(Items.f_42403_));
        o.m_20331_(true);
        RocketCreeper t = w.spawn(ROCKET_CREEPER.get(), 10.5, 64, 10.5);
        o.m_36157_(t, H);
        assertTrue(t.isOwnedBy(o));
        // Always jumping, so the roof over its target cannot hold the launch back.
        with(CONFIG.rocketCreeperAlwaysJumps, true, () -> assertTrue(until(200, t::isLaunched)));
        // Waits for the landing, then checks that the tamed creeper is still in the world and lost
        // exactly one point from 20.
        assertTrue(until(100, () -> !t.isLaunched()));
        assertFalse(t.m_213877_());
        assertEquals(19F, t.m_21223_());
    }

    /** Job 10. */
    @Test
    void festiveCreeperLobsPrimitiveTntThatBreaksTerrain() {
        FestiveCreeper c = w.spawn(FESTIVE_CREEPER.get(), 0.5, 64, 0.5);
        ServerPlayer p = safe(6.5, 0.5);
        int floor = solid();
        with(CONFIG.festiveCreeperDestruction, true, () -> {
            // The creeper does the throwing, so the test only waits for the first stick to appear.
            assertTrue(until(200, () -> !all(PrimitiveTnt.class).isEmpty()));
            PrimitiveTnt t = all(PrimitiveTnt.class).get(0);
            assertSame(c, t.getOwner());
            assertEquals(1.5F, t.getStrength());
            assertEquals(30, t.getFuse());
            // The throw's x speed is exactly one eighteenth of the x gap to the player. With the
            // player at 6.5 and the stick near 0.5, that is about 6 / 18 = 0.33.
            assertEquals((p.m_20185_() - t.m_20185_()) / 18, t.m_20184_().f_82479_, 1e-9);
            // Forty ticks cover the 30-tick fuse with room to spare.
            assertTrue(until(40, t::m_213877_));
            assertTrue(solid() < floor);
        });
    }

    /** Job 10: festiveCreeperDestruction off leaves terrain; a saved stick keeps its fuse; a charged creeper throws double strength. */
    @Test
    void festiveTntSparesTerrainWhenConfiguredKeepsFuseAndDoublesWhenCharged() {
        int floor = solid();
        with(CONFIG.festiveCreeperDestruction, false, () -> {
            // A stick added directly, with no thrower, to check the fuse and the non-destructive
            // explosion.
            PrimitiveTnt t = w.add(PRIMITIVE_TNT.get(), 0.5, 64, 0.5);
            ServerPlayer p = w.player(1.5, 64, 0.5, NONE);
            w.tick(10);
            // Ten ticks after being added, the reloaded copy reads 70. With a countdown of one per
            // tick, a stick added this way starts at 80 rather than the thrown 30.
            assertEquals(70, reload(t).getFuse());
            // Seventy-one ticks is the remaining fuse plus one.
            assertTrue(until(71, t::m_213877_));
            assertTrue(p.m_21223_() < 20);
        });
        // The explosion hurt the player, yet the block count must match the count taken before it.
        assertEquals(floor, solid());
        // Placed two blocks from the festive creeper so that its charge reaches it before the
        // first throw.
        w.spawn(SUPPORT_CREEPER.get(), -8, 64, -6);
        FestiveCreeper c = w.spawn(FESTIVE_CREEPER.get(), -8, 64, -8);
        safe(-2, -8);
        assertTrue(until(200, () -> !all(PrimitiveTnt.class).isEmpty()));
        assertTrue(c.m_7090_());
        // The charged throw carries 3, twice the 1.5 of an uncharged one.
        assertEquals(3F, all(PrimitiveTnt.class).get(0).getStrength());
    }

    /** Job 11. */
    @Test
    void supportCreeperChargesCreepersBuffsAlliesAndKeepsTrollagerFromStone() {
        SupportCreeper s = w.spawn(SUPPORT_CREEPER.get(), -12, 64, 0.5);
        RocketCreeper r = w.spawn(ROCKET_CREEPER.get(), -10, 64, 0.5);
        w.spawn(SUPPORT_CREEPER.get(), 8, 64, 0.5);
        // `near` is 2.5 blocks from the second support creeper at x 8. `lone` is over 12 blocks
        // from both support creepers, which is what leaves it free to turn to stone.
        Trollager near = troll(10.5, 0.5), lone = troll(8.5, -12);
        w.tick(20);
        // The rocket creeper, two blocks from the first support creeper, must be charged and carry
        // f_19607_. The support creeper itself must carry f_19596_.
        assertTrue(r.m_7090_() && r.m_21023_(MobEffects.f_19607_) && s.m_21023_(MobEffects.f_19596_));
        assertFalse(near.isStone());
        assertTrue(near.m_21023_(MobEffects.f_19600_));
        assertTrue(lone.isStone());
    }

    /** Jobs 9-11 (tameable creeper base) and 11: wrong item refused; tamed, it buffs its owner until sitting; cornered, a wild one turns on players, a tamed one not. */
    @Test
    void supportCreeperTamedBuffsOwnerUntilSittingAndTurnsOnPlayersWhenCornered() {
        SupportCreeper s = w.spawn(SUPPORT_CREEPER.get(), 0.5, 64, 0.5);
        SupportCreeper c = w.spawn(SUPPORT_CREEPER.get(), -4, 64, 0.5);
        ServerPlayer o = w.player(2.5, 64, 0.5, new ItemStack(Items.f_42500_));
        // The first held item is not the taming item, so the click passes and leaves the creeper
        // wild.
        assertEquals(InteractionResult.PASS, o.m_36157_(s, H));
        assertFalse(s.isTamed());
        o.m_21008_(H, new ItemStack(Items.f_42403_));
        o.m_36157_(s, H);
        // Taming takes the whole one-item stack, leaving the hand empty.
        assertTrue(s.isOwnedBy(o) && o.m_21205_().m_41619_());
        w.tick(5);
        assertTrue(o.m_21023_(MobEffects.f_19600_));
        o.m_36157_(s, H);
        // Two more clicks move the follow state on to SITTING.
        o.m_36157_(s, H);
        assertEquals(FollowState.SITTING, s.getFollowState());
        // Seventy ticks give the owner's f_19600_ time to run out once the creeper sits.
        w.tick(70);
        assertFalse(o.m_21023_(MobEffects.f_19600_));
        SupportCreeper copy = reload(s);
        assertTrue(copy.isOwnedBy(o) && copy.getFollowState() == FollowState.SITTING);
        o.m_36157_(s, H);
        // Both creepers take 11 damage of the same generic kind. Only the wild one is then
        // expected to pick a target.
        s.m_6469_(s.m_269291_().m_269264_(), 11);
        w.tick(20);
        assertNull(s.m_5448_(), "a tamed one never turns on its owner");
        assertNull(c.m_5448_());
        c.m_6469_(c.m_269291_().m_269264_(), 11);
        // The owner moves to 2.5 blocks from the hurt wild creeper, which must then target the
        // owner and, within 200 more ticks, raise m_32310_ above 0.
        o.m_6021_(c.m_20185_() + 2.5, 64, c.m_20189_());
        assertTrue(until(100, () -> c.m_5448_() == o));
        assertTrue(until(200, () -> c.m_32310_() > 0));
    }

    /** Job 12. */
    @Test
    void skeletonWarriorSwapsBowAndSwordByDistance() {
        SkeletonWarrior s = w.spawn(SKELETON_WARRIOR.get(), 0.5, 64, 0.5);
        assertTrue(s.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42407_));
        ServerPlayer p = safe(6, 0.5);
        assertTrue(until(200, () -> s.m_5448_() == p));
        // The two 5.5 entries expect different items. Coming in from 12 it still holds the first
        // item, and going out from 3 it still holds the second. So at that middle distance it
        // keeps whatever it last held, and it swaps only nearer in or further out.
        double[] at = {12, 5.5, 3, 5.5, 12};
        Item[] held = {Items.f_42411_, Items.f_42411_, Items.f_42383_, Items.f_42383_, Items.f_42411_};
        for (int i = 0; i < at.length; i++) {
            // Each step places the player relative to the warrior's current position, then gives
            // it one tick to react.
            p.m_6021_(s.m_20185_() + at[i], 64, s.m_20189_());
            w.tick(1);
            assertTrue(s.m_21205_().m_150930_(held[i]), "at " + at[i]);
        }
        // The held weapon must carry an Unbreakable tag set to true and have a main-hand drop
        // chance of 0.
        assertTrue(s.m_21205_().m_41783_().m_128471_("Unbreakable"));
        assertEquals(0F, s.m_21519_(EquipmentSlot.MAINHAND));
    }

    /** Job 12: its arrows weaken what they hit. */
    @Test
    void skeletonWarriorArrowsCarryWeakness() {
        SkeletonWarrior s = w.spawn(SKELETON_WARRIOR.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(6, 64, 0.5, NONE);
        assertTrue(until(200, () -> s.m_5448_() == p));
        // At 12 blocks the warrior is at the distance where it holds the first item, and the
        // effect must arrive within 300 ticks.
        p.m_6021_(s.m_20185_() + 12, 64, s.m_20189_());
        assertTrue(until(300, () -> p.m_21023_(MobEffects.f_19613_)));
    }

    /** Job 13. */
    @Test
    void blazingJuggernautChargesMeleesAndIsHurtByWaterNotLava() {
        BlazingJuggernaut j = w.spawn(BLAZING_JUGGERNAUT.get(), 0.5, 64, 0.5);
        // The patch covers the 3 x 3 column around the juggernaut's feet. After this fill its
        // health must stay at 20, and after the next it must drop to exactly 19.
        fill(-1, 1, 64, 64, -1, 1, Blocks.f_49991_);
        w.tick(3);
        assertEquals(20F, j.m_21223_());
        fill(-1, 1, 64, 64, -1, 1, Blocks.f_49990_);
        w.tick(3);
        assertEquals(19F, j.m_21223_());
        // The patch is cleared before the player arrives, so the charge test starts without the
        // last fill around it.
        fill(-1, 1, 64, 64, -1, 1, Blocks.f_50016_);
        ServerPlayer p = w.player(5, 64, 0.5, NONE);
        // The charge shows as a horizontal distance above 0.35 between the juggernaut's position
        // and the f_19854_, f_19856_ pair.
        assertTrue(until(200, () -> Math.hypot(j.m_20185_() - j.f_19854_, j.m_20189_() - j.f_19856_) > 0.35));
        // The player starts at 20, so this asks for at least 5 damage.
        assertTrue(until(200, () -> p.m_21223_() <= 15));
    }

    /** Job 14. */
    @Test
    void lilyLurkerSpawnsOnlyInWaterAndStrikesFromIt() {
        EntityType<LilyLurker> type = LILY_LURKER.get();
        BlockPos at = new BlockPos(-1, 64, 0);
        // Runs the registered spawn rule for a natural spawn at `at`. It is re-evaluated after
        // each change below.
        BooleanSupplier rule = () -> SpawnPlacements.m_217074_(type, w.level, MobSpawnType.NATURAL, at, w.level.f_46441_);
        assertFalse(rule.getAsBoolean());
        // A 4 x 3 pool at y 64, x from -3 to 0 and z from -1 to 1, which includes the tested
        // position (-1, 64, 0).
        for (int x = -3; x <= 0; x++) for (int z = -1; z <= 1; z++)
            w.level.m_46597_(new BlockPos(x, 64, z), Blocks.f_49990_.m_49966_());
        assertTrue(rule.getAsBoolean());
        // Peaceful difficulty must veto the spawn even with water. Difficulty then goes back to
        // normal for the strike check.
        w.level.setDifficulty(Difficulty.PEACEFUL);
        assertFalse(rule.getAsBoolean());
        w.level.setDifficulty(Difficulty.NORMAL);
        LilyLurker l = w.spawn(type, -1.5, 64, 0.5);
        // The player stands on dry ground just past the pool edge at x 1, within reach of the
        // lurker at -1.5.
        ServerPlayer p = w.player(1.3, 64, 0.5, NONE);
        assertTrue(until(200, () -> p.m_21223_() < 20));
        // The lurker must still be in the water after striking.
        assertTrue(l.m_20069_());
    }

    /** Job 14: out of water it targets a player beside it but never strikes. */
    @Test
    void lilyLurkerOnDryLandNeverStrikes() {
        LilyLurker l = w.spawn(LILY_LURKER.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(1.5, 64, 0.5, NONE);
        assertTrue(until(200, () -> l.m_5448_() == p));
        // Sixty ticks after it locks on, the player must still be at 20 health.
        w.tick(60);
        assertEquals(20F, p.m_21223_());
    }

    /** Job 15. */
    @Test
    void motherSpiderSpawnsWithBroodAndAngersWhenABabyIsHurt() {
        with(CONFIG.maxSpiderFamilySize, 1, () -> {
            MotherSpider m = w.spawn(MOTHER_SPIDER.get(), 0.5, 64, 0.5);
            // With a family size of 1, the single baby is the one returned by m_146895_.
            BabySpider b = (BabySpider) m.m_146895_();
            assertEquals(m.m_20148_(), b.getOwnerUuid());
            assertFalse(b.isTamed());
            assertEquals(1, all(BabySpider.class).size());
            w.tick(1);
            // One tick after spawning, the calm mother's f_22279_ value reads 0.18.
            assertEquals(0.18, m.m_21172_(Attributes.f_22279_), 1e-9);
            ServerPlayer p = w.player(2, 64, 0.5, NONE);
            // The player hits the baby, not the mother, and that alone must anger her and make the
            // player her target.
            p.m_5706_(b);
            assertTrue(m.isAngry());
            assertSame(p, m.m_5448_());
            w.tick(1);
            // One tick later the baby is off its mount.
            assertNull(b.m_20202_());
            w.tick(1);
            assertEquals(6, m.m_21172_(Attributes.f_22281_), 1e-9);
            // After one more tick the mother's f_22281_ reads 6 and her f_22279_ rises from 0.18
            // to 0.3.
            assertEquals(0.3, m.m_21172_(Attributes.f_22279_), 1e-9);
            assertTrue(reload(m).isAngry());
        });
    }

    /** Job 15: maxSpiderFamilySize bounds the brood, 0 means none; the first baby rides her. */
    @Test
    void motherSpiderBroodFollowsMaxSpiderFamilySize() {
        // A family size of 0 leaves the mother with no rider.
        with(CONFIG.maxSpiderFamilySize, 0, () -> assertFalse(w.spawn(MOTHER_SPIDER.get(), 0.5, 64, 0.5).m_20160_()));
        with(CONFIG.maxSpiderFamilySize, 3, () -> {
            // The brood size is random, so ten mothers at x from -5 to 4 are sampled. Each one's
            // brood is counted by owner UUID, must not exceed 3, and must include the baby she
            // carries.
            for (int i = 0; i < 10; i++) {
                MotherSpider m = w.spawn(MOTHER_SPIDER.get(), i - 5, 64, 5);
                long brood = all(BabySpider.class).stream().filter(b -> m.m_20148_().equals(b.getOwnerUuid())).count();
                assertTrue(brood <= 3 && m.m_146895_() instanceof BabySpider);
            }
        });
    }

    /** Job 16. */
    @Test
    void babySpiderTamedWithRottenFleshDyedGrownAndRidden() {
        BabySpider b = w.spawn(BABY_SPIDER.get(), 0.5, 64, 0.5);
        ServerPlayer p = w.player(1.5, 64, 0.5, new ItemStack(Items.f_42583_));
        // The taming item returns CONSUME and takes the single stack.
        assertEquals(InteractionResult.CONSUME, p.m_36157_(b, H));
        assertTrue(b.isOwnedBy(p) && p.m_21205_().m_41619_());
        p.m_21008_(H, new ItemStack(Items.f_42538_));
        p.m_36157_(b, H);
        assertEquals(DyeColor.LIGHT_BLUE, b.getEyeColor());
        assertTrue(p.m_21205_().m_41619_());
        // Five growth items used one per click bring growth to 5, width to 1.5 and max health to
        // 30.
        p.m_21008_(H, new ItemStack(Items.f_42592_, 5));
        for (int i = 0; i < 5; i++) p.m_36157_(b, H);
        assertEquals(5, b.getGrowthLevel());
        assertEquals(1.5F, b.m_20205_());
        assertEquals(30F, b.m_21233_());
        p.m_21008_(H, NONE);
        // An empty-handed click from the owner of a fully grown spider mounts the player on it.
        p.m_36157_(b, H);
        assertSame(b, p.m_20202_());
        // Forward input of 1 must carry the ridden spider more than half a block along z in five
        // ticks.
        p.f_20902_ = 1;
        double z = b.m_20189_();
        w.tick(5);
        assertTrue(b.m_20189_() > z + 0.5);
    }

    /** Job 16: wrong food refused, and the spider eye once fully grown; before full growth, or sneaking, the owner's click cycles follow state; strangers cannot ride; save/load. */
    @Test
    void babySpiderRefusesWrongFoodAndCarriesOnlyItsGrownOwner() {
        BabySpider b = w.spawn(BABY_SPIDER.get(), 0.5, 64, 0.5);
        ServerPlayer o = w.player(1.5, 64, 0.5, new ItemStack(Items.f_42500_));
        assertEquals(InteractionResult.PASS, o.m_36157_(b, H));
        assertFalse(b.isTamed());
        o.m_21008_(H, new ItemStack(Items.f_42583_));
        o.m_36157_(b, H);
        o.m_21008_(H, NONE);
        // Not yet grown, so the empty-handed click cycles the follow state to WANDERING instead of
        // mounting.
        o.m_36157_(b, H);
        assertEquals(FollowState.WANDERING, b.getFollowState());
        assertNull(o.m_20202_());
        o.m_21008_(H, new ItemStack(Items.f_42592_, 5));
        for (int i = 0; i < 5; i++) o.m_36157_(b, H);
        o.m_21008_(H, NONE);
        ServerPlayer x = w.player(0.5, 64, 1.5, NONE);
        // Fully grown now, yet a player who is not the owner gets PASS.
        assertEquals(InteractionResult.PASS, x.m_36157_(b, H));
        // While the owner sneaks, the click cycles the state to SITTING and does not mount.
        o.m_20260_(true);
        o.m_36157_(b, H);
        assertEquals(FollowState.SITTING, b.getFollowState());
        assertFalse(b.m_20160_());
        BabySpider c = reload(b);
        assertTrue(c.isOwnedBy(o) && c.getGrowthLevel() == 5 && c.getEyeColor() == b.getEyeColor());
        o.m_21008_(H, new ItemStack(Items.f_42592_));
        // Health is set to 10 so that a use of the item would show as healing.
        b.m_21153_(10F);
        o.m_36157_(b, H);
        // Fully grown, the spider refuses the item: the single stack stays and health stays at 10.
        assertEquals(1, o.m_21205_().m_41613_());
        assertEquals(10F, b.m_21223_());
    }

    /** Job 17. */
    @Test
    void trollagerThrowsItsFloorBlockAtItsTargetAndTurnsToStoneInDaylight() {
        // Night time, so that the trollager stays flesh and hunts.
        w.level.setDayTime(14000);
        // Replaces the sampled floor with the block that the thrown block is expected to match.
        fill(-16, 16, 63, 63, -16, 16, Blocks.f_50493_);
        Trollager t = troll(-11.5, 0.5);
        w.tick(6);
        ServerPlayer p = w.player(12.5, 64, 0.5, NONE);
        // Destruction is off, so a clear line of sight must lead to a throw rather than a smash.
        with(CONFIG.trollagerDestruction, false, () -> assertTrue(until(300, () -> !all(ThrownBlock.class).isEmpty())));
        ThrownBlock b = all(ThrownBlock.class).get(0);
        // An item entity dropped at the player's feet with m_32010_ set to 400, to check that the
        // thrown block does not hit it.
        ItemEntity drop = new ItemEntity(w.level, p.m_20185_(), 64, p.m_20189_(), new ItemStack(Items.f_42594_));
        drop.m_32010_(400);
        w.level.m_7967_(drop);
        assertSame(Blocks.f_50493_, b.getBlockState().getBlock());
        // The same rule as the festive stick: x speed is one eighteenth of the x gap. Here the gap
        // is about 24 blocks.
        assertEquals((p.m_20185_() - b.m_20185_()) / 18, b.m_20184_().f_82479_, 1e-9);
        assertTrue(until(60, b::m_213877_));
        // The player starts at 20, so this asks for at least 10 damage from the block.
        assertTrue(p.m_21223_() <= 10);
        assertFalse(drop.m_213877_(), "only living things are hit");
        // Setting the time to 0 and ticking once must turn it to stone, set m_21525_ and clear its
        // target.
        w.level.setDayTime(0);
        w.tick(1);
        assertTrue(t.isStone() && t.m_21525_());
        assertNull(t.m_5448_());
    }

    /** Job 17: smash (no clear throw) only with trollagerDestruction; a helmet keeps it flesh; stone is pickaxe-only, saves, drops 32 stone. */
    @Test
    void trollagerSmashesOnlyWhenConfiguredAndStoneYieldsOnlyToPickaxes() {
        w.level.setDayTime(14000);
        // A wall at x = -6, from y 64 to 71 across z from -16 to 16, stands between the trollager
        // at -11.5 and the player at 0.5, so there is no clear throw.
        fill(-6, -6, 64, 71, -16, 16, Blocks.f_50069_);
        safe(0.5, 0.5);
        // Taken after the wall is built, so only blocks the smash removes lower the count.
        int before = solid();
        for (boolean on : new boolean[] {false, true}) with(CONFIG.trollagerDestruction, on, () -> {
            Trollager t = troll(-11.5, 0.5);
            // Animation state 3 is expected within 100 ticks when destruction is on, and never
            // when it is off.
            assertEquals(on, until(100, () -> t.getAnimationState() == 3));
            w.tick(60);
            assertEquals(on, solid() < before);
            t.m_146870_();
        });
        w.level.setDayTime(0);
        // Daytime again. Both trollagers are placed away from the wall, and only the helmeted one
        // must stay flesh.
        Trollager bare = troll(10.5, -10.5), helmeted = troll(-10.5, -10.5);
        helmeted.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
        w.tick(1);
        assertTrue(bare.isStone() && reload(bare).isStone());
        assertFalse(helmeted.isStone());
        ServerPlayer h = w.player(12, 64, -10.5, NONE);
        // An empty-handed hit must leave its health at 50. The hit with the next item must lower
        // it.
        h.m_5706_(bare);
        assertEquals(50F, bare.m_21223_());
        h.m_21008_(H, new ItemStack(Items.f_42385_));
        h.m_5706_(bare);
        assertTrue(bare.m_21223_() < 50);
        bare.m_6074_();
        // Killing the stone trollager must drop one stack of 32 of f_41905_.
        assertTrue(all(ItemEntity.class).stream().anyMatch(i -> i.m_32055_().m_150930_(Items.f_41905_) && i.m_32055_().m_41613_() == 32));
    }
}

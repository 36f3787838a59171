// Stands in for the host's net.minecraft.world.level.Level (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// A level kept in plain maps: block states by position (air where nothing is set), block entities,
// light per position with one default, the entities in it, and the clock, difficulty and rules.
public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final boolean f_46443_;
    public final RandomSource random;
    public final RandomSource f_46441_;

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<BlockPos, Integer> light = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private int defaultLight = 15;
    private Difficulty difficulty = Difficulty.NORMAL;
    private long dayTime;
    private DimensionType dimensionType = DimensionType.OVERWORLD;

    // What the level was asked to play or show, oldest first.
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
        this.f_46443_ = isClientSide;
        this.random = RandomSource.create();
        this.f_46441_ = this.random;
    }

    @Override public RandomSource m_213780_() { return random; }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    // setBlock: keeps the state (air clears the position) and swaps the block entity when the block changes
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and nothing nearby is updated; true comes back even for an unchanged
        // state, where the game gives false.
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
            BlockEntity be = state.getBlock().m_142194_(key, state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(key, be);
            }
        } else {
            BlockEntity be = blockEntities.get(key);
            if (be != null) be.m_155250_(state);
        }
        return true;
    }

    // setBlockAndUpdate
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }

    // ---- light, sky, height ----

    @Override
    public int m_45524_(BlockPos pos, int skyDarken) { return light.getOrDefault(pos, defaultLight); }

    public void setLight(BlockPos pos, int value) { light.put(pos.m_7949_(), value); }
    public void setDefaultLight(int value) { this.defaultLight = value; }

    // canSeeSky: nothing but air at or above the position
    @Override
    public boolean m_45527_(BlockPos pos) {
        // Any non-air block counts here, glass included; the game goes by sky light, which glass
        // lets through.
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY() && !e.getValue().m_60795_()) return false;
        }
        return true;
    }

    @Override public int m_141937_() { return -64; }
    @Override public int m_151558_() { return 320; }
    @Override public int m_5736_() { return 63; }
    @Override public DimensionType m_6042_() { return dimensionType; }

    // holderLookup: block states are read through ForgeRegistries, so any lookup will do
    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> key) { return new HolderLookup<T>() {}; }

    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    // getServer: only server levels have one
    @Nullable @Override public net.minecraft.server.MinecraftServer m_7654_() { return null; }

    // ---- clock, difficulty, rules ----

    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { this.dayTime = time; }
    protected void advanceTime() { dayTime++; }
    // isDay: the first 13000 ticks of each day
    public boolean m_46461_() { return Math.floorMod(dayTime, 24000L) < 13000L; }

    @Override public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }

    public GameRules m_46469_() { return gameRules; }

    // ---- entities ----

    // addFreshEntity: posts EntityJoinLevelEvent and adds the entity unless a listener cancels it
    @Override
    public boolean m_7967_(Entity entity) {
        // Only this same object counts as present; the game also refuses a new entity whose UUID
        // is already in use.
        if (entity == null || entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

    // Every entity in the level that is not removed, in the order they were added.
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (!e.m_213877_()) out.add(e);
        return out;
    }

    // getEntities
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    // getEntitiesOfClass
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    // getEntity(int)
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : getAllEntities()) if (e.m_19879_() == id) return e;
        return null;
    }

    // players
    public List<Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    // getPlayerByUUID
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    // getNearestPlayer within distance (negative: any distance), skipping spectators
    @Nullable
    public Player m_5788_(double x, double y, double z, double distance, @Nullable Predicate<Entity> filter) {
        Player best = null;
        double bestSq = -1.0D;
        for (Player p : m_6907_()) {
            // Spectators are skipped here whatever the filter; the game leaves that to the filter.
            if (p.m_5833_() || (filter != null && !filter.test(p))) continue;
            double d = p.m_20275_(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == null || d < bestSq)) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }

    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        return m_5788_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, null);
    }

    @Nullable
    public Player m_45949_(TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        return m_45982_(m_6907_(), conditions, source, x, y, z);
    }

    @Nullable
    public Player m_45946_(TargetingConditions conditions, LivingEntity source) {
        return m_45949_(conditions, source, source.m_20185_(), source.m_20186_(), source.m_20189_());
    }

    // getNearestEntity among the given ones that pass the conditions
    @Nullable
    public <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions,
            @Nullable LivingEntity source, double x, double y, double z) {
        T best = null;
        double bestSq = -1.0D;
        for (T e : candidates) {
            if (!conditions.m_26885_(source, e)) continue;
            double d = e.m_20275_(x, y, z);
            if (best == null || d < bestSq) {
                best = e;
                bestSq = d;
            }
        }
        return best;
    }

    // broadcastEntityEvent: with no network, the entity handles its own event
    public void m_7605_(Entity entity, byte event) { entity.m_7822_(event); }

    // ---- sounds and particles: recorded ----

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    // playLocalSound: heard only by the local client
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (isClientSide) sounds.add(sound);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    // ---- ray and explosion ----

    // clip: walks the ray in steps of 1/20 block and stops at the first block that the context counts
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_(), to = context.m_45693_();
        Vec3 delta = to.m_82546_(from);
        // Sampling every 1/20 block puts the hit point up to that far inside the block and can
        // miss a corner the ray only clips; the game hits the exact face.
        int steps = Math.max(1, (int) Math.ceil(delta.m_82553_() * 20.0D));
        BlockPos last = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            BlockState state = m_8055_(pos);
            if (context.blockMode().stops(state) || context.fluidMode().stops(state.m_60819_())) {
                Direction face = pos.equals(last)
                        ? Direction.m_122372_(-delta.f_82479_, -delta.f_82480_, -delta.f_82481_)
                        : Direction.m_122372_(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ());
                return new BlockHitResult(at, face, pos, i == 0);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(to, Direction.m_122372_(-delta.f_82479_, -delta.f_82480_, -delta.f_82481_),
                BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    // explode: hurts and pushes the entities within twice the radius, and, when the interaction
    // breaks blocks (MOB only with mob griefing on), clears the blocks within the radius but bedrock.
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        if (isClientSide) return explosion;
        double reach = radius * 2.0D;
        Vec3 centre = new Vec3(x, y, z);
        AABB box = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity e : m_6249_(source, box, e -> true)) {
            double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (dist > 1.0D) continue;
            double impact = 1.0D - dist;
            // With radius 3 the reach is 6, so at 3 blocks impact is 0.5 and damage is
            // (0.25+0.5)/2*7*6+1 = 16.75. Unlike the game, walls shield nothing and damage is not
            // rounded down.
            float damage = (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D);
            e.m_6469_(e.m_269291_().explosion(source, explosion.owner()), damage);
            Vec3 push = e.m_20182_().m_82546_(centre);
            if (push.m_82553_() > 1.0E-4D) e.m_20256_(e.m_20184_().m_82549_(push.m_82541_().m_82490_(impact)));
        }
        boolean breaks = switch (interaction) {
            case NONE -> false;
            case MOB -> gameRules.m_46207_(GameRules.f_46132_);
            default -> true;
        };
        if (breaks) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.m_274561_(x, y, z);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                BlockPos p = c.m_7918_(dx, dy, dz);
                Block block = m_8055_(p).getBlock();
                // Blast resistance is not checked and nothing drops, so obsidian in range is
                // cleared, unlike the game.
                if (dx * dx + dy * dy + dz * dz <= radius * radius && block != Blocks.f_50752_ && block != Blocks.f_50016_) {
                    m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                    explosion.m_46081_().add(p);
                }
            }
        }
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}

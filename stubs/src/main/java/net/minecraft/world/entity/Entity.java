// Stands in for the host's net.minecraft.world.entity.Entity (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    /**
     * A single DamageSources is shared by every entity here, while the game's Entity gets its
     * damage sources from its level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    public final RandomSource f_19796_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public boolean f_19850_;
    public boolean f_19862_;
    public boolean f_19812_;
    public float f_19789_;
    public int f_19802_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private boolean onGround;
    private float maxUpStep = 0.6F;
    private double walked;
    private double nextStep = 1.0D;
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    @Nullable
    private CompoundTag persistentData;
    private int remainingFireTicks;
    private boolean wasTouchingWater;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private boolean invisible;
    private boolean silent;
    @Nullable
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.m_216327_();
        this.uuid = new UUID(this.f_19796_.m_188505_(), this.f_19796_.m_188505_());
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity ----

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public EntityType<?> getType() {
        return this.m_6095_();
    }

    public Level m_9236_() {
        return this.level;
    }

    public int m_19879_() {
        return this.id;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    /**
     * Empty here; the game's Entity refreshes its dimensions when the pose value changes.
     */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    // ---- position, rotation, movement ----

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public double m_20227_(double scale) {
        return this.y + this.m_20206_() * scale;
    }

    public double m_20188_() {
        return this.y + this.eyeHeight;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return new BlockPos(Mth.m_14107_(this.x), Mth.m_14107_(this.y), Mth.m_14107_(this.z));
    }

    public int m_146903_() {
        return Mth.m_14107_(this.x);
    }

    public int m_146907_() {
        return Mth.m_14107_(this.z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = this.dimensions.m_20393_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.m_19915_(yRot, xRot);
        this.f_19859_ = this.yRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.m_7678_(x, y, z, yRot, xRot);
    }

    public void m_20219_(Vec3 pos) {
        this.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, this.yRot, this.xRot);
    }

    public void m_6021_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.yRot, this.xRot);
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    // Unit vector the entity looks along.
    public Vec3 m_20154_() {
        float pitch = this.xRot * ((float) Math.PI / 180F);
        float yaw = -this.yRot * ((float) Math.PI / 180F);
        float cy = Mth.m_14089_(yaw);
        float sy = Mth.m_14031_(yaw);
        float cp = Mth.m_14089_(pitch);
        float sp = Mth.m_14031_(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        this.m_20256_(new Vec3(dx, dy, dz));
    }

    public void m_5997_(double dx, double dy, double dz) {
        this.m_20256_(this.deltaMovement.m_82520_(dx, dy, dz));
        this.f_19812_ = true;
    }

    // Pushes two overlapping entities apart (push only when neither rides the other).
    public void m_7334_(Entity other) {
        // Unlike the game, which also skips the push when either entity has noPhysics set, this
        // stub checks only the shared vehicle.
        if (this.m_20365_(other)) {
            return;
        }
        double dx = other.x - this.x;
        double dz = other.z - this.z;
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01D) {
            double len = Math.sqrt(max);
            dx = dx / len * Math.min(1.0D, 1.0D / len) * 0.05D;
            dz = dz / len * Math.min(1.0D, 1.0D / len) * 0.05D;
            if (!this.m_20160_() && this.m_6094_()) {
                this.m_5997_(-dx, 0.0D, -dz);
            }
            if (!other.m_20160_() && other.m_6094_()) {
                other.m_5997_(dx, 0.0D, dz);
            }
        }
    }

    // Adds the movement to the position. The only collision is with non-air blocks at the feet:
    // falling onto one lands the entity on top of it, walking into one stops the horizontal move.
    public void m_6478_(MoverType moverType, Vec3 motion) {
        double nx = this.x + motion.f_82479_;
        double ny = this.y + motion.f_82480_;
        double nz = this.z + motion.f_82481_;
        boolean horizontal = false;
        if ((motion.f_82479_ != 0.0D || motion.f_82481_ != 0.0D)
                && this.solidAt(nx, this.y + 0.01D, nz) && !this.solidAt(this.x, this.y + 0.01D, this.z)) {
            double top = Math.floor(this.y + 0.01D) + 1.0D;
            if (this.onGround && top - this.y <= this.maxUpStep && !this.solidAt(nx, top + 0.01D, nz)) {
                ny = Math.max(ny, top);
            } else {
                nx = this.x;
                nz = this.z;
                horizontal = true;
            }
        }
        boolean landed = false;
        if (motion.f_82480_ < 0.0D) {
            for (int by = Mth.m_14107_(this.y); by >= Mth.m_14107_(ny); by--) {
                if (by + 1 <= this.y + 1.0E-7D && by + 1 >= ny && this.solidAt(nx, by, nz)) {
                    ny = by + 1;
                    landed = true;
                    break;
                }
            }
        }
        this.f_19862_ = horizontal;
        boolean wasOnGround = this.onGround;
        this.onGround = landed || (motion.f_82480_ == 0.0D && wasOnGround);
        double moved = Math.sqrt((nx - this.x) * (nx - this.x) + (nz - this.z) * (nz - this.z));
        this.m_6034_(nx, ny, nz);
        if (landed) {
            if (this.f_19789_ > 0.0F) {
                this.m_142535_(this.f_19789_, 1.0F, this.m_269291_().fall());
            }
            this.f_19789_ = 0.0F;
            this.m_20256_(new Vec3(this.deltaMovement.f_82479_, 0.0D, this.deltaMovement.f_82481_));
        } else if (motion.f_82480_ < 0.0D) {
            this.f_19789_ -= (float) motion.f_82480_;
        }
        if (horizontal) {
            this.m_20256_(new Vec3(0.0D, this.deltaMovement.f_82480_, 0.0D));
        }
        if (this.onGround && moverType == MoverType.SELF && this.m_142319_() != MovementEmission.NONE) {
            this.walked += moved;
            if (this.walked > this.nextStep) {
                this.nextStep = this.walked + 1.0D;
                BlockPos below = this.m_20183_().m_7495_();
                this.m_7355_(below, this.level.m_8055_(below));
            }
        }
        this.positionPassengers();
    }

    private boolean solidAt(double px, double py, double pz) {
        BlockPos pos = new BlockPos(Mth.m_14107_(px), Mth.m_14107_(py), Mth.m_14107_(pz));
        // Fluids (water, lava) do not hold an entity up.
        return !this.level.m_8055_(pos).m_60795_() && this.level.m_8055_(pos).m_60819_().m_76178_();
    }

    // Keeps the riders on the vehicle after it moved.
    private void positionPassengers() {
        for (Entity passenger : this.passengers) {
            this.m_7332_(passenger);
        }
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // The game's Entity passes fall damage on to each passenger before returning false; this
        // stub does nothing.
        return false;
    }

    public boolean m_20096_() {
        return this.onGround;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    // ---- size ----

    public AABB m_20191_() {
        return this.bb;
    }

    public float m_20205_() {
        return this.dimensions.f_20377_;
    }

    public float m_20206_() {
        return this.dimensions.f_20378_;
    }

    public float m_20192_() {
        return this.eyeHeight;
    }

    // Eye position, between last tick's and this tick's position by the partial tick.
    public Vec3 m_20299_(float partialTick) {
        double px = this.f_19854_ + (this.x - this.f_19854_) * partialTick;
        double py = this.f_19855_ + (this.y - this.f_19855_) * partialTick + this.eyeHeight;
        double pz = this.f_19856_ + (this.z - this.f_19856_) * partialTick;
        return new Vec3(px, py, pz);
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.m_20680_();
    }

    public void m_6210_() {
        this.dimensions = this.m_6972_(this.pose);
        this.eyeHeight = this.m_6380_(this.pose, this.dimensions);
        this.bb = this.dimensions.m_20393_(this.x, this.y, this.z);
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    // ---- distance ----

    public double m_20275_(double px, double py, double pz) {
        double dx = this.x - px;
        double dy = this.y - py;
        double dz = this.z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.x, other.y, other.z);
    }

    public double distanceToSqr(Entity other) {
        return this.m_20280_(other);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    // ---- ticking ----

    public void m_8119_() {
        this.m_6075_();
    }

    public void m_6075_() {
        if (this.vehicle != null && this.vehicle.m_213877_()) {
            this.m_8127_();
        }
        this.f_19797_++;
        // In the game the server level saves the old position and counts the tick before calling
        // tick; here baseTick does both.
        this.f_19854_ = this.x;
        this.f_19855_ = this.y;
        this.f_19856_ = this.z;
        this.f_19859_ = this.yRot;
        if (this.f_19802_ > 0) {
            this.f_19802_--;
        }
        this.m_20073_();
        if (!this.level.isClientSide) {
            if (this.remainingFireTicks > 0) {
                if (this.m_5825_()) {
                    this.remainingFireTicks = Math.max(0, this.remainingFireTicks - 4);
                } else {
                    if (this.remainingFireTicks % 20 == 0 && !this.m_20077_()) {
                        this.m_6469_(this.m_269291_().onFire(), 1.0F);
                    }
                    this.remainingFireTicks--;
                }
            }
            // The game also halves fall distance while in lava and hurts entities that fall far
            // below the world; neither happens here.
            if (this.m_20077_() && !this.m_5825_()) {
                this.m_20254_(15);
                this.m_6469_(this.m_269291_().lava(), 4.0F);
            }
        }
    }

    public boolean m_20073_() {
        // Only the fluid in the block at the feet counts here; the game measures fluid height over
        // the bounding box, pushes the entity along the current and splashes.
        this.wasTouchingWater = this.fluidAtFeet(FluidTags.f_13131_);
        if (this.wasTouchingWater) {
            this.remainingFireTicks = 0;
            this.f_19789_ = 0.0F;
        }
        return this.wasTouchingWater;
    }

    private boolean fluidAtFeet(net.minecraft.tags.TagKey<net.minecraft.world.level.material.Fluid> tag) {
        return this.level.m_6425_(this.m_20183_()).m_205070_(tag);
    }

    public boolean m_20069_() {
        return this.wasTouchingWater;
    }

    /**
     * Water alone counts here; the game also counts rain and bubble columns.
     */
    public boolean m_20071_() {
        return this.m_20069_();
    }

    public boolean m_20077_() {
        return this.fluidAtFeet(FluidTags.f_13132_);
    }

    public float m_213856_() {
        // The game blends this curve with the dimension's ambient light, which this stub leaves
        // out.
        int light = this.level.m_45524_(new BlockPos(Mth.m_14107_(this.x), Mth.m_14107_(this.m_20188_()), Mth.m_14107_(this.z)), 0);
        float f = light / 15.0F;
        return f / (4.0F - 3.0F * f);
    }

    // ---- fire ----

    public boolean m_5825_() {
        return this.type.m_20672_();
    }

    /**
     * The game shortens this time by the Fire Protection enchantment on living entities; the stub
     * does not.
     */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (this.remainingFireTicks < ticks) {
            this.remainingFireTicks = ticks;
        }
    }

    /**
     * On a client the game also reads the synced burning flag; here only the tick counter decides.
     */
    public boolean m_6060_() {
        return !this.m_5825_() && this.remainingFireTicks > 0;
    }

    public void m_8038_(ServerLevel level, LightningBolt bolt) {
        // Here lightning always grants at least eight seconds of fire; the game sets them only
        // when the incremented counter reaches zero.
        this.remainingFireTicks++;
        if (this.remainingFireTicks == 0) {
            this.m_20254_(8);
        }
        this.m_20254_(8);
        this.m_6469_(this.m_269291_().lightningBolt(), 5.0F);
    }

    // ---- damage, removal ----

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * The source is ignored here; the game lets sources tagged to bypass invulnerability, and
     * creative players, through an invulnerable entity.
     */
    public boolean m_6673_(DamageSource source) {
        return this.m_213877_() || this.invulnerable;
    }

    public boolean m_20147_() {
        return this.invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_7313_(Entity attacker) {
        return false;
    }

    /**
     * Empty here; the game runs the enchantment post-hurt and post-damage effects, such as Thorns,
     * from this method.
     */
    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6097_() {
        return true;
    }

    public boolean m_6051_() {
        return false;
    }

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        if (reason.m_146965_()) {
            this.m_8127_();
        }
        this.m_20153_();
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_() {
        this.m_142687_(RemovalReason.KILLED);
    }

    public void m_7822_(byte id) {
    }

    // ---- riding ----

    public boolean m_20329_(Entity vehicle) {
        return this.m_7998_(vehicle, false);
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        for (Entity v = vehicle.vehicle; v != null; v = v.vehicle) {
            if (v == this) {
                return false;
            }
        }
        // Only the vehicle is asked here; unless forced, the game also refuses a rider that is
        // sneaking or still on its boarding cooldown.
        if (!force && !vehicle.m_7310_(this)) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, this.level, true))) {
            return false;
        }
        if (this.m_20159_()) {
            this.m_8127_();
        }
        if (this.vehicle != null) {
            return false;
        }
        this.m_20124_(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        vehicle.m_7332_(this);
        return true;
    }

    public void m_8127_() {
        this.m_6038_();
    }

    // Leaves the vehicle unless a listener cancels the dismount.
    public void m_6038_() {
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, old, this.level, false))) {
                return;
            }
            this.vehicle = null;
            old.m_20351_(this);
        }
    }

    protected boolean m_7310_(Entity passenger) {
        return this.passengers.isEmpty();
    }

    protected void m_20348_(Entity passenger) {
        // The game throws unless the passenger already names this entity as its vehicle, and on a
        // server puts a player rider first; this stub just appends.
        this.passengers.add(passenger);
    }

    protected void m_20351_(Entity passenger) {
        this.passengers.remove(passenger);
    }

    public void m_20153_() {
        for (Entity passenger : new ArrayList<>(this.passengers)) {
            passenger.m_8127_();
        }
    }

    public List<Entity> m_20197_() {
        return List.copyOf(this.passengers);
    }

    @Nullable
    public Entity m_146895_() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    public boolean m_20363_(Entity entity) {
        return this.passengers.contains(entity);
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    public boolean m_20160_() {
        return !this.passengers.isEmpty();
    }

    @Nullable
    public Entity m_20202_() {
        return this.vehicle;
    }

    public Entity m_20201_() {
        Entity root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
    }

    public boolean m_20365_(Entity other) {
        return this.m_20201_() == other.m_20201_();
    }

    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    public void m_7332_(Entity passenger) {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            double py = this.y + this.m_6048_() + passenger.m_6049_();
            moveFunction.m_20372_(passenger, this.x, py, this.z);
        }
    }

    public double m_6048_() {
        return this.dimensions.f_20378_ * 0.75D;
    }

    public double m_6049_() {
        return 0.0D;
    }

    // ---- interaction ----

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_6123_(Player player) {
    }

    // ---- state flags ----

    public boolean m_6144_() {
        return this.shiftKeyDown;
    }

    public boolean isShiftKeyDown() {
        return this.m_6144_();
    }

    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    public void setShiftKeyDown(boolean down) {
        this.m_20260_(down);
    }

    public boolean m_20145_() {
        return this.invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20067_() {
        return this.silent;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public boolean m_5833_() {
        return false;
    }

    protected MovementEmission m_142319_() {
        return MovementEmission.ALL;
    }

    // ---- names ----

    public Component m_5446_() {
        return this.customName != null ? this.customName : this.type.m_20676_();
    }

    @Nullable
    public Component m_7770_() {
        return this.customName;
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    // ---- sounds and drops ----

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!this.silent) {
            this.level.m_6263_(null, this.x, this.y, this.z, sound, this.m_5720_(), volume, pitch);
        }
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return this.m_20000_(item, 0);
    }

    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) {
        return this.m_5552_(new ItemStack(item), yOffset);
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return this.m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || this.level.isClientSide) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.level, this.x, this.y + yOffset, this.z, stack);
        item.m_32010_(10);
        // The game hands the item to Forge's drop capture list instead when one is active; this
        // stub always adds it to the level.
        this.level.m_7967_(item);
        return item;
    }

    // ---- save / load ----

    public CompoundTag m_20240_(CompoundTag tag) {
        // Pos and Motion are compounds keyed X, Y and Z here, and rotation is two floats, while
        // the game writes lists named Pos, Motion and Rotation, so saved tags do not match the
        // game's.
        tag.m_128365_("Pos", doubles(this.x, this.y, this.z));
        tag.m_128365_("Motion", doubles(this.deltaMovement.f_82479_, this.deltaMovement.f_82480_, this.deltaMovement.f_82481_));
        tag.m_128350_("YRot", this.yRot);
        tag.m_128350_("XRot", this.xRot);
        tag.m_128350_("FallDistance", this.f_19789_);
        tag.m_128376_("Fire", (short) this.remainingFireTicks);
        tag.m_128379_("OnGround", this.onGround);
        tag.m_128379_("Invulnerable", this.invulnerable);
        tag.m_128362_("UUID", this.uuid);
        if (this.noGravity) {
            tag.m_128379_("NoGravity", true);
        }
        if (this.persistentData != null) {
            tag.m_128365_("ForgeData", this.persistentData);
        }
        this.m_7380_(tag);
        return tag;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        return this.m_20240_(tag);
    }

    public void m_20258_(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos");
        CompoundTag motion = tag.m_128469_("Motion");
        // The game zeroes any loaded motion component above 10 in size; the stub keeps it as read.
        this.m_20334_(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z"));
        this.m_19915_(tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        this.m_7678_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"), this.yRot, this.xRot);
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.remainingFireTicks = tag.m_128448_("Fire");
        this.onGround = tag.m_128471_("OnGround");
        this.invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) {
            this.uuid = tag.m_128342_("UUID");
        }
        this.noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("ForgeData")) {
            this.persistentData = tag.m_128469_("ForgeData");
        }
        this.m_7378_(tag);
    }

    private static CompoundTag doubles(double x, double y, double z) {
        CompoundTag out = new CompoundTag();
        out.m_128347_("X", x);
        out.m_128347_("Y", y);
        out.m_128347_("Z", z);
        return out;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.type + "/" + this.id
                + ", x=" + this.x + ", y=" + this.y + ", z=" + this.z + "]";
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum MovementEmission {
        NONE,
        SOUNDS,
        EVENTS,
        ALL
    }

    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        UNLOADED_TO_CHUNK(false),
        UNLOADED_WITH_PLAYER(false),
        CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() {
            return this.destroy;
        }
    }
}

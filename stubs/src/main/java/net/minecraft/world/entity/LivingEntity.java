// Stands in for the host's net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float speed;
    private float lastHurt;
    private int noJumpDelay;
    private int noActionTime;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    @Nullable
    public Player f_20888_;
    public int f_20889_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public boolean f_20899_;
    public boolean f_20890_;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int f_20913_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = EntityAttributeCreationEvent.ATTRIBUTES.get(type);
        if (supplier == null) {
            supplier = this.defaultAttributes();
        }
        this.attributes = supplier.createInstances();
        this.health = this.m_21233_();
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
    }

    // The supplier used when none was registered for the type.
    protected AttributeSupplier defaultAttributes() {
        return m_21183_().m_22265_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        // In the game this builder also gets Forge's own attributes, such as swim speed and entity
        // gravity; here only these five exist, so m_21133_ throws for any other.
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    // ---- attributes and health ----

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        }
        return instance.m_22135_();
    }

    public double m_21172_(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance == null ? 0.0D : instance.m_22115_();
    }

    public float m_21223_() {
        return this.health;
    }

    public void m_21153_(float health) {
        this.health = Mth.m_14036_(health, 0.0F, this.m_21233_());
    }

    public float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        // The game first posts Forge's heal event, which can cancel the heal or change the amount;
        // this stub adds the amount directly.
        if (this.m_21223_() > 0.0F) {
            this.m_21153_(this.m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    public int m_21230_() {
        return Mth.m_14107_(this.m_21133_(Attributes.f_22284_));
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6162_() {
        return false;
    }

    public float m_6134_() {
        return this.m_6162_() ? 0.5F : 1.0F;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(this.m_6134_());
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return this.m_6431_(pose, dimensions);
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    public RandomSource getRandom() {
        return this.m_217043_();
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance effect) {
        return this.m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!this.m_7301_(effect)) {
            return false;
        }
        // The game applies an effect's attribute modifiers when it is added or updated; this stub
        // only stores or merges the instance.
        MobEffectInstance old = this.activeEffects.get(effect.m_19544_());
        if (old == null) {
            this.activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.m_19558_(effect);
    }

    /**
     * The game refuses regeneration and poison for undead and lets a Forge event decide; this stub
     * accepts every effect.
     */
    public boolean m_7301_(MobEffectInstance effect) {
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return this.activeEffects.values();
    }

    protected void m_21217_() {
        // The game ticks each effect against this entity so it can act, and undoes its modifiers
        // on removal; here an effect is only dropped once its tick() returns false.
        this.activeEffects.values().removeIf(effect -> !effect.tick());
    }

    // ---- equipment ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return this.m_6844_(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack getMainHandItem() {
        return this.m_21205_();
    }

    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.m_21205_() : this.m_21206_();
    }

    // setItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of(this.m_6844_(EquipmentSlot.FEET), this.m_6844_(EquipmentSlot.LEGS),
                this.m_6844_(EquipmentSlot.CHEST), this.m_6844_(EquipmentSlot.HEAD));
    }

    public Iterable<ItemStack> getArmorSlots() {
        return this.m_6168_();
    }

    public void m_21166_(EquipmentSlot slot) {
        // The byte follows enum order here, so feet gives 49 and head 52; the game sends head 49,
        // chest 50, legs 51, feet 52.
        this.m_9236_().m_7605_(this, (byte) (47 + slot.ordinal()));
    }

    public void broadcastBreakEvent(EquipmentSlot slot) {
        this.m_21166_(slot);
    }

    /** getEquipmentSlotForItem: an armour piece goes to its own slot, anything else to the main hand. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        // Shields, elytra, heads and other wearable items that aren't armour go to their own slot
        // in the game; in this stub they fall to the main hand.
        return stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
    }

    public void m_21190_(InteractionHand hand) {
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_6674_(InteractionHand hand) {
        this.m_21011_(hand, false);
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // The game restarts a swing only when none is running or it is past halfway, and tells
        // clients; this stub always restarts silently.
        this.f_20913_ = -1;
        this.f_20911_ = true;
        this.f_20912_ = hand;
    }

    public void m_7938_(Entity entity, int amount) {
    }

    // ---- combat ----

    @Nullable
    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return this.m_21188_();
    }

    public int m_21213_() {
        return this.lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    public void m_21335_(Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity living ? living : null;
    }

    public boolean m_7327_(Entity target) {
        this.m_21335_(target);
        return false;
    }

    public boolean m_142079_() {
        return false;
    }

    public boolean m_142582_(Entity other) {
        return other.m_9236_() == this.m_9236_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_9236_().isClientSide || this.m_21224_()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        // The game tests a fire damage-type tag; this stub checks the fixed list in isFire.
        if (this.isFire(source) && this.m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        this.noActionTime = 0;
        boolean full = true;
        if (this.f_19802_ > 10) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.m_6475_(source, amount - this.lastHurt);
            this.lastHurt = amount;
            full = false;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = 20;
            this.m_6475_(source, amount);
            this.f_20917_ = 10;
            this.f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            this.m_6703_(living);
            if (attacker instanceof Player player) {
                this.f_20888_ = player;
                this.f_20889_ = 100;
            }
        }
        if (full) {
            this.m_9236_().m_7605_(this, (byte) 2);
            SoundEvent hurtSound = this.m_7975_(source);
            if (hurtSound != null && !this.m_21224_()) {
                this.m_5496_(hurtSound, this.m_6121_(), this.m_6100_());
            }
            Entity direct = source.m_7640_();
            if (direct != null && !this.m_6673_(source)) {
                double dx = direct.m_20185_() - this.m_20185_();
                double dz = direct.m_20189_() - this.m_20189_();
                // When the attacker stands almost exactly on top, the game picks a tiny random
                // direction so knockback still happens; this stub skips knockback then.
                if (dx * dx + dz * dz > 1.0E-4D) {
                    this.m_147240_(0.4D, dx, dz);
                }
            }
        }
        if (this.m_21224_()) {
            SoundEvent deathSound = this.m_5592_();
            if (deathSound != null) {
                this.m_5496_(deathSound, this.m_6121_(), this.m_6100_());
            }
            // The game first lets a held totem cancel the death; this stub goes straight to
            // m_6667_.
            this.m_6667_(source);
        }
        return true;
    }

    private boolean isFire(DamageSource source) {
        return source.m_276093_(DamageTypes.f_268468_) || source.m_276093_(DamageTypes.f_268631_)
                || source.m_276093_(DamageTypes.f_268546_) || source.m_276093_(DamageTypes.FIREBALL)
                || source.m_276093_(DamageTypes.UNATTRIBUTED_FIREBALL);
    }

    // Armour takes off part of the damage, as the vanilla combat rule does.
    protected void m_6475_(DamageSource source, float amount) {
        // The game skips armour for sources that bypass it, then applies enchantment and effect
        // protection, absorption and Forge's damage events; here every source is cut by armour
        // alone. Armour 10, toughness 0 and 10 damage: cut = clamp(10 - 5, 2, 20) = 5, so 8 is
        // dealt.
        float armor = this.m_21230_();
        float toughness = (float) this.m_21172_(Attributes.f_22285_);
        float cut = Mth.m_14036_(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
        float dealt = amount * (1.0F - cut / 25.0F);
        if (dealt > 0.0F) {
            this.m_21153_(this.m_21223_() - dealt);
        }
    }

    public void m_147240_(double strength, double dx, double dz) {
        strength *= 1.0D - this.m_21133_(Attributes.f_22278_);
        if (strength > 0.0D) {
            this.f_19812_ = true;
            double len = Math.sqrt(dx * dx + dz * dz);
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_ / 2.0D - dx / len * strength,
                    this.m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                    motion.f_82481_ / 2.0D - dz / len * strength);
        }
    }

    @Override
    public void m_6074_() {
        this.m_6469_(new DamageSource(DamageTypes.GENERIC_KILL), Float.MAX_VALUE);
    }

    public void m_6667_(DamageSource source) {
        if (this.m_213877_() || this.f_20890_) {
            return;
        }
        // The game awards kill score and posts Forge's death event, which can stop the death; this
        // stub only hands the dead entity to the killer's m_21335_.
        Entity killer = source.m_7639_();
        this.f_20890_ = true;
        if (killer instanceof LivingEntity living) {
            living.m_21335_(this);
        }
        if (!this.m_9236_().isClientSide) {
            this.m_6668_(source);
        }
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_20124_(Pose.DYING);
    }

    protected void m_6668_(DamageSource source) {
        boolean recentlyHit = this.f_20889_ > 0;
        // The game also needs the mob-loot game rule, takes looting from the killer and drops
        // experience; here loot depends on m_6149_ alone, with looting 0 and no experience.
        if (this.m_6149_()) {
            this.m_7625_(source, recentlyHit);
            this.m_7472_(source, 0, recentlyHit);
        }
        this.m_5907_();
    }

    protected boolean m_6149_() {
        return !this.m_6162_();
    }

    protected void m_5907_() {
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public ResourceLocation m_5743_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
        return key == null ? new ResourceLocation("minecraft", "empty")
                : new ResourceLocation(key.getNamespace(), "entities/" + key.getPath());
    }

    // Rolls the type's loot table (data/<ns>/loot_tables/entities/<name>.json) and drops the items.
    protected void m_7625_(DamageSource source, boolean recentlyHit) {
        if (this.m_9236_() instanceof ServerLevel level) {
            LootTable table = level.m_7654_().m_278653_().m_278676_(this.m_5743_());
            // The game fills these params with this entity, its position, the damage source,
            // killers and, when recently hit, the attacking player; here none are given and
            // recentlyHit goes unused.
            LootParams params = new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_);
            for (ItemStack stack : table.m_287195_(params)) {
                this.m_19983_(stack);
            }
        }
    }

    protected void m_6153_() {
        this.f_20919_++;
        // The game removes the body on the server only; this stub does it on either side.
        if (this.f_20919_ >= 20 && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // The game also subtracts jump boost's level plus one, posts Forge's fall event and plays
        // fall sounds. Here a 5.5-block fall at multiplier 1 gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (damage > 0) {
            this.m_6469_(source, damage);
            return true;
        }
        return false;
    }

    public boolean m_21527_() {
        return false;
    }

    public boolean m_6040_() {
        return false;
    }

    /**
     * The game answers from the block at the entity's feet; this stub always says false, so the
     * climb branch in m_7023_ never runs.
     */
    public boolean m_6147_() {
        return false;
    }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return this.m_6162_() ? (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.5F
                : (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- ticking and movement ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_213877_()) {
            this.m_8107_();
        }
        if (this.f_20911_) {
            // The game stretches or shortens this 6-tick swing with digging-speed effects; the
            // stub always uses 6.
            if (++this.f_20913_ >= 6) {
                this.f_20913_ = 0;
                this.f_20911_ = false;
            }
        }
    }

    @Override
    public void m_6075_() {
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
        super.m_6075_();
        if (this.f_20916_ > 0) {
            this.f_20916_--;
        }
        if (this.m_21224_() && !this.m_213877_()) {
            this.m_6153_();
        }
        if (this.f_20889_ > 0) {
            this.f_20889_--;
        } else {
            this.f_20888_ = null;
        }
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) {
            this.m_6703_(null);
        }
        this.m_21217_();
    }

    public void m_8107_() {
        if (this.noJumpDelay > 0) {
            this.noJumpDelay--;
        }
        if (this.m_21224_()) {
            this.f_20899_ = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (this.m_21515_()) {
            this.m_6140_();
        }
        if (this.f_20899_ && this.m_20096_() && this.noJumpDelay == 0) {
            this.m_6135_();
            this.noJumpDelay = 10;
        }
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        if (this.m_20159_()) {
            Entity vehicle = this.m_20202_();
            if (vehicle != null) {
                vehicle.m_7332_(this);
            }
        } else {
            this.m_7023_(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
        }
        this.m_6138_();
        if (!this.m_9236_().isClientSide && this.m_21527_() && this.m_20071_()) {
            this.m_6469_(this.m_269291_().m_269063_(), 1.0F);
        }
    }

    public boolean m_21515_() {
        return !this.m_9236_().isClientSide;
    }

    protected void m_6140_() {
        this.noActionTime++;
    }

    public int m_21216_() {
        return this.noActionTime;
    }

    protected void m_6138_() {
        for (Entity other : this.m_9236_().m_6249_(this, this.m_20191_(), Entity::m_6094_)) {
            this.m_7324_(other);
        }
    }

    protected void m_7324_(Entity other) {
        other.m_7334_(this);
    }

    @Override
    public boolean m_6094_() {
        return this.m_6084_() && !this.m_5833_();
    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    // Walks by the input (strafe, up, forward) turned by the body yaw at the current speed; falls
    // under gravity unless it has none; the movement left over decays by ground or air friction.
    public void m_7023_(Vec3 input) {
        LivingEntity controller = this.m_6688_();
        if (controller instanceof Player player && this.m_6084_()) {
            this.m_274498_(player, input);
            input = this.m_274312_(player, input);
            this.m_7910_(this.m_245547_(player));
        }
        double len = input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_;
        double ix = 0.0D;
        double iy = 0.0D;
        double iz = 0.0D;
        if (len > 1.0E-7D) {
            double scale = (len > 1.0D ? 1.0D / Math.sqrt(len) : 1.0D) * this.m_6113_();
            double sin = Math.sin(this.m_146908_() * (Math.PI / 180D));
            double cos = Math.cos(this.m_146908_() * (Math.PI / 180D));
            ix = (input.f_82479_ * cos - input.f_82481_ * sin) * scale;
            iz = (input.f_82481_ * cos + input.f_82479_ * sin) * scale;
            // The game adds the input's upward part whatever the gravity; this stub adds it only
            // when gravity is off.
            if (this.m_20068_()) {
                iy = input.f_82480_ * scale;
            }
        }
        Vec3 motion = this.m_20184_();
        this.m_6478_(MoverType.SELF, new Vec3(motion.f_82479_ + ix, motion.f_82480_ + iy, motion.f_82481_ + iz));
        motion = this.m_20184_();
        // The game takes ground friction from the block below and handles water, lava and gliding;
        // here 0.546 on ground and 0.91 in air are fixed.
        double friction = this.m_20096_() ? 0.546D : 0.91D;
        double dy = motion.f_82480_;
        if (this.f_19862_ && this.m_6147_()) {
            dy = 0.2D;
        } else if (!this.m_20068_()) {
            dy = this.m_20096_() ? -0.08D : (dy - 0.08D) * 0.98D;
        } else {
            dy *= 0.91D;
        }
        this.m_20334_(motion.f_82479_ * friction, dy, motion.f_82481_ * friction);
    }

    protected void m_274498_(Player player, Vec3 input) {
    }

    protected Vec3 m_274312_(Player player, Vec3 input) {
        return input;
    }

    protected float m_245547_(Player player) {
        return this.m_6113_();
    }

    public float m_6113_() {
        return this.speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_6862_(boolean jumping) {
        this.f_20899_ = jumping;
    }

    protected float m_6118_() {
        return 0.42F;
    }

    protected void m_6135_() {
        Vec3 motion = this.m_20184_();
        // The game scales this by the block underfoot and jump boost, pushes forward when
        // sprinting and posts Forge's jump event; this stub only sets the upward speed.
        this.m_20334_(motion.f_82479_, this.m_6118_(), motion.f_82481_);
        this.f_19812_ = true;
    }

    @Override
    public float m_6080_() {
        return this.f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    // Moves to a random spot: down to the first block with ground below, if that spot is free.
    public boolean m_20984_(double x, double y, double z, boolean showParticles) {
        Level level = this.m_9236_();
        BlockPos pos = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        int floor = level.m_141937_();
        while (pos.m_123342_() > floor && level.m_8055_(pos.m_7495_()).m_60795_()) {
            pos = pos.m_7495_();
        }
        // The game checks the entity's whole box for collisions and liquids and shows particles
        // when asked; here only the landing block and the one above must be air, and showParticles
        // goes unused.
        if (pos.m_123342_() <= floor || !level.m_8055_(pos).m_60795_() || !level.m_8055_(new BlockPos(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_())).m_60795_()) {
            return false;
        }
        this.m_6021_(x, pos.m_123342_(), z);
        return true;
    }

    // ---- save / load ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        CompoundTag attributes = new CompoundTag();
        // The game saves attributes as a list, keeps active effects and leaves equipment to
        // subclass lists; this stub writes base values by name, no effects, and one tag per
        // equipment slot.
        this.attributes.forEach((attribute, instance) -> attributes.m_128347_(attribute.toString(), instance.m_22115_()));
        tag.m_128365_("Attributes", attributes);
        tag.m_128350_("Health", this.m_21223_());
        tag.m_128376_("HurtTime", (short) this.f_20916_);
        tag.m_128376_("DeathTime", (short) this.f_20919_);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.equipment.get(slot);
            if (stack != null && !stack.m_41619_()) {
                tag.m_128365_("Equipment_" + slot.m_20751_(), stack.m_41739_(new CompoundTag()));
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        CompoundTag attributes = tag.m_128469_("Attributes");
        this.attributes.forEach((attribute, instance) -> {
            if (attributes.m_128441_(attribute.toString())) {
                instance.m_22100_(attributes.m_128459_(attribute.toString()));
            }
        });
        if (tag.m_128441_("Health")) {
            // The game loads health through the clamping setter; this stub assigns it directly, so
            // a saved value above maximum health stays.
            this.health = tag.m_128457_("Health");
        }
        this.f_20916_ = tag.m_128448_("HurtTime");
        this.f_20919_ = tag.m_128448_("DeathTime");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (tag.m_128441_("Equipment_" + slot.m_20751_())) {
                this.equipment.put(slot, ItemStack.m_41712_(tag.m_128469_("Equipment_" + slot.m_20751_())));
            }
        }
    }
}

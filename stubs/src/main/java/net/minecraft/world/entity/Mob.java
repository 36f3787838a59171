// Stands in for the host's net.minecraft.world.entity.Mob (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector goalSelector;
    public final GoalSelector f_21346_;
    public final GoalSelector targetSelector;
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    protected int f_21364_;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private boolean noAi;
    private int ambientSoundTime;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.goalSelector = this.f_21345_;
        this.f_21346_ = new GoalSelector();
        this.targetSelector = this.f_21346_;
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = this.m_6037_(level);
        this.sensing = new Sensing(this);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.dropChances.put(slot, 0.085F);
        }
        if (level != null && !level.isClientSide) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    // Vanilla ground-placement rule: a spawner always may; otherwise the block below must allow it.
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType,
            BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        return spawnType == MobSpawnType.SPAWNER || level.m_8055_(below).m_60643_(level, below, type);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    // ---- controls ----

    public LookControl m_21563_() {
        return this.f_21365_;
    }

    public MoveControl m_21566_() {
        return this.f_21342_;
    }

    public JumpControl m_21569_() {
        return this.f_21343_;
    }

    public PathNavigation m_21573_() {
        return this.f_21344_;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public int m_8132_() {
        return 40;
    }

    public int m_8085_() {
        return 75;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    // ---- target ----

    @Nullable
    public LivingEntity m_5448_() {
        return this.target;
    }

    // A listener may cancel the change or put another target in its place.
    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    public double m_142593_(LivingEntity target) {
        return this.m_20205_() * 2.0F * this.m_20205_() * 2.0F + target.m_20205_();
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Unlike the game's method, this one skips the enchantment damage and knockback bonuses,
        // fire aspect, shield disabling and the slowing of the attacker after knockback. In the
        // game, strength and weakness reach the damage through attribute modifiers, not through
        // these sums.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        MobEffectInstance strength = this.m_21124_(MobEffects.f_19600_);
        if (strength != null) {
            damage += 3.0F * (strength.m_19564_() + 1);
        }
        MobEffectInstance weakness = this.m_21124_(MobEffects.f_19613_);
        if (weakness != null) {
            damage = Math.max(0.0F, damage - 4.0F * (weakness.m_19564_() + 1));
        }
        double knockback = this.m_21051_(Attributes.f_22282_) == null ? 0.0D : this.m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0D && target instanceof LivingEntity living) {
                float yaw = this.m_146908_() * ((float) Math.PI / 180F);
                living.m_147240_(knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
            }
            this.m_19970_(this, target);
            this.m_21335_(target);
        }
        return hurt;
    }

    // ---- spawning and state ----

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // The game's method also adds a random bonus to follow range and may make the mob
        // left-handed.
        return groupData;
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return this.m_6518_(level, difficulty, spawnType, groupData, tag);
    }

    public int m_5792_() {
        return 4;
    }

    public boolean m_6785_(double distanceSqr) {
        return true;
    }

    public boolean m_21525_() {
        return this.noAi;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean m_21532_() {
        return this.persistenceRequired;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        this.dropChances.put(slot, chance);
    }

    public void m_21508_(EquipmentSlot slot) {
        this.dropChances.put(slot, 2.0F);
    }

    public float m_21519_(EquipmentSlot slot) {
        return this.dropChances.get(slot);
    }

    public void m_6863_(boolean baby) {
    }

    // ---- interaction ----

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_6084_()) {
            return InteractionResult.PASS;
        }
        // Before this step the game's method also releases a leash and handles name tags and spawn
        // eggs.
        InteractionResult result = this.m_6071_(player, hand);
        if (result.m_19077_()) {
            return result;
        }
        return super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    public void m_8032_() {
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
            this.m_5496_(sound, this.m_6121_(), this.m_6100_());
        }
    }

    // Now and then plays the ambient sound, about once per m_8100_ ticks.
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
            this.ambientSoundTime = -this.m_8100_();
            this.m_8032_();
        }
    }

    // ---- ticking ----

    @Override
    protected void m_6140_() {
        super.m_6140_();
        if (this.noAi) {
            return;
        }
        this.sensing.m_26789_();
        // The game ticks both selectors fully only on every other tick and just updates the
        // running goals in between.
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
        this.f_21365_.m_8128_();
        this.f_21343_.m_8124_();
    }

    protected void m_8024_() {
    }

    // Picks up loose items it has room for in its main hand, when allowed to.
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Loot pickup in the game also checks the mobGriefing rule and can fill any fitting slot
        // by comparing with the current gear, not only an empty main hand.
        if (!this.m_9236_().isClientSide && this.canPickUpLoot && this.m_6084_() && !this.f_20890_
                && this.m_21205_().m_41619_()) {
            for (ItemEntity item : this.m_9236_().m_6443_(ItemEntity.class, this.m_20191_().m_82377_(1.0D, 0.0D, 1.0D),
                    e -> !e.m_32055_().m_41619_() && !e.m_32063_())) {
                this.m_7938_(item, item.m_32055_().m_41613_());
                this.m_8061_(EquipmentSlot.MAINHAND, item.m_32055_());
                this.m_21508_(EquipmentSlot.MAINHAND);
                this.m_21530_();
                item.m_146870_();
                break;
            }
        }
    }

    // ---- death ----

    // Drops each held or worn item by its drop chance (above 1 means always, and unworn).
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            float chance = this.m_21519_(slot);
            boolean guaranteed = chance > 1.0F;
            // The game's check also leaves out items with curse of vanishing.
            if (!stack.m_41619_() && (recentlyHit || guaranteed)
                    && Math.max(this.f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
                if (!guaranteed && stack.m_41763_()) {
                    int max = stack.m_41776_();
                    stack.m_41721_(max - this.f_19796_.m_188503_(1 + this.f_19796_.m_188503_(Math.max(max - 3, 1))));
                }
                this.m_19983_(stack);
                this.m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    // ---- save / load ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The game's class also saves equipment, drop chances, leash and handedness.
        tag.m_128379_("CanPickUpLoot", this.canPickUpLoot);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        if (this.noAi) {
            tag.m_128379_("NoAI", true);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The game reads CanPickUpLoot only when the key is present, but here a missing key sets
        // it to false.
        this.canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.noAi = tag.m_128471_("NoAI");
    }
}

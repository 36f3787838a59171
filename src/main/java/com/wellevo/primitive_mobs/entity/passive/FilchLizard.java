package com.wellevo.primitive_mobs.entity.passive;

import com.wellevo.primitive_mobs.core.ModLootTables;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.ai.GrabItemFromFloorGoal;
import com.wellevo.primitive_mobs.entity.ai.StealFromPlayerGoal;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A small lizard that picks up wanted items off the ground and steals them from
 * players, then avoids players while it carries something. It drops the carried
 * item when hurt.
 */
public class FilchLizard extends PathfinderMob {

	/**
	 * Hitbox when carrying an item.
	 */
	private static final EntityDimensions CARRYING_DIMENSIONS = EntityDimensions.m_20395_(0.6F, 0.75F);
	/**
	 * Hitbox when empty-handed.
	 */
	private static final EntityDimensions EMPTY_DIMENSIONS = EntityDimensions.m_20395_(0.6F, 0.3F);

	/**
	 * Items this lizard will steal from players and will go out of its way to pick up
	 * off the floor.
	 */
	@Nullable
	private Set<Item> desiredItems;

	public FilchLizard(EntityType<? extends FilchLizard> type, Level level) {
		super(type, level);
		this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
		this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return PathfinderMob.m_21552_()
				.m_22268_(Attributes.f_22276_, 8.0)
				.m_22268_(Attributes.f_22279_, 0.25);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25));
		// Floor items are sought within 8 blocks, faster than theft from players within 12.
		this.f_21345_.m_25352_(2, new GrabItemFromFloorGoal(this, 1.2, this::wants, 8.0));
		this.f_21345_.m_25352_(3, new StealFromPlayerGoal(this, 0.8, this::wants, 12.0));
		// Players are avoided only while the main hand holds something, so an empty-handed lizard
		// stays near them.
		this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class,
				player -> !this.m_21205_().m_41619_(), 16.0F, 1.0, 1.33, entity -> true));
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
	}

	/**
	 * Whether this lizard wants {@code stack} — anything on its item list.
	 */
	private boolean wants(ItemStack stack) {
		return !stack.m_41619_() && this.desiredItems().contains(stack.m_41720_());
	}

	/**
	 * This lizard's lazily-built set of the items it prowls for: on the server, the
	 * items from one roll of the filch-lizard steal table. Built once and cached; if
	 * the roll yields nothing, a single fallback item is used.
	 */
	private Set<Item> desiredItems() {
		if (this.desiredItems == null) {
			this.desiredItems = new HashSet<>();
			// On the client no table is rolled, so its set is just the fallback item.
			if (this.m_9236_() instanceof ServerLevel serverLevel) {
				for (ItemStack stack : ModLootTables.roll(serverLevel, ModLootTables.FILCH_LIZARD_STEAL)) {
					this.desiredItems.add(stack.m_41720_());
				}
			}
			// An empty roll would leave a lizard that wants nothing; the fallback guarantees at
			// least one wanted item.
			if (this.desiredItems.isEmpty()) {
				this.desiredItems.add(Items.f_42416_);
			}
		}
		return this.desiredItems;
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return this.m_21205_().m_41619_() ? EMPTY_DIMENSIONS : CARRYING_DIMENSIONS;
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		super.m_8061_(slot, stack);
		// The hitbox depends on whether an item is carried, so refresh it whenever
		// the main hand changes.
		if (slot == EquipmentSlot.MAINHAND) {
			// Refreshing dimensions switches between the 0.3 and 0.75 tall hitboxes when an item
			// is gained or lost.
			this.m_6210_();
		}
	}

	/**
	 * On spawn, rolls the configurable loot chance and, on success, hands the
	 * lizard one item from the filch lizard spawn loot table.
	 */
	@Override
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
	                              MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
	                              @Nullable CompoundTag dataTag) {
		int lootChance = PrimitiveMobsConfig.CONFIG.filchLizardLootChance.get();
		// lootChance is a percent: 25 means a random 0..99 below 25, a 25% chance; 0 or less never
		// gives loot.
		if (lootChance > 0 && this.f_19796_.m_188503_(100) < lootChance) {
			ItemStack loot = ModLootTables.rollOne(level.m_6018_(), this.f_19796_,
					ModLootTables.FILCH_LIZARD_SPAWN, new ItemStack(Items.f_42416_));
			this.m_8061_(EquipmentSlot.MAINHAND, loot);
		}
		return super.m_6518_(level, difficulty, spawnType, groupData, dataTag);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Drop the carried item when hit.
		ItemStack carried = this.m_21205_();
		// Dropping happens only on the server, and a copy is dropped before the hand is cleared so
		// the drop does not share the emptied stack.
		if (!carried.m_41619_() && !this.m_9236_().f_46443_) {
			this.m_5552_(carried.m_41777_(), 1.0F);
			this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		}
		// The item is dropped even if the damage is later cancelled by the superclass.
		return super.m_6469_(source, amount);
	}

	/**
	 * Spawns on the tagged ground blocks where the raw brightness is above 8.
	 */
	public static boolean checkSpawnRules(EntityType<FilchLizard> type, ServerLevelAccessor level,
	                                      MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13029_) && level.m_45524_(pos, 0) > 8;
	}
}

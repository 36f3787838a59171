/*
 * Keeps a randomly chosen item in the dodo's main hand and makes temptation and breeding follow
 * whatever that item is, while two countdowns drive the grass conversion and the egg drop. All of
 * this runs on the server tick in m_8107_. The hand is emptied while m_27593_() is true and
 * refilled with a random entry from BREEDING_ITEMS once it is empty again. Both countdowns are
 * written to and read from NBT, so they carry over across saves.
 */
package com.wellevo.primitive_mobs.entity.passive;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.wellevo.primitive_mobs.entity.ai.TemptWithPredicateGoal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The dodo bird: a chicken-like bird that, when enabled in the config, periodically
 * turns the grass beneath its feet to mycelium, and occasionally lays a dodo egg. It
 * holds a random breeding item and is only tempted and bred with that item.
 */
public class Dodo extends Chicken {

	private static final ItemStack[] BREEDING_ITEMS = {
			new ItemStack(Items.f_42538_),
			new ItemStack(Items.f_42733_),
			new ItemStack(Items.f_41952_),
			new ItemStack(Items.f_41953_),
			new ItemStack(Items.f_42577_),
			new ItemStack(Items.f_42578_),
			new ItemStack(Items.f_42404_),
			new ItemStack(Items.f_42410_),
			new ItemStack(Items.f_42732_),
			new ItemStack(Items.f_42619_),
			new ItemStack(Items.f_42575_),
			new ItemStack(Items.f_42405_),
			new ItemStack(Items.f_41909_),
			new ItemStack(Items.f_42620_),
			new ItemStack(Items.f_42046_),
			new ItemStack(Items.f_42028_)
	};

	/** Ticks until the dodo next converts the grass beneath it to mycelium. */
	private int shedTime = this.f_19796_.m_188503_(6000) + 6000;
	/** Ticks until the dodo next lays a dodo egg. */
	private int dodoEggTime = this.f_19796_.m_188503_(10000) + 10000;

	public Dodo(EntityType<? extends Dodo> type, Level level) {
		super(type, level);
		this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4));
		this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
		// Tempted only by the item the dodo is currently holding.
		this.f_21345_.m_25352_(3, new TemptWithPredicateGoal(this, 1.0, this::m_6898_, false));
		this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1));
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
	}

	/** The item the dodo is currently holding is what tempts it to breed. */
	@Override
	public boolean m_6898_(ItemStack stack) {
		// An empty hand matches no offered stack, so nothing tempts or breeds the dodo between the
		// tick that clears the hand and the tick that refills it.
		ItemStack held = this.m_21205_();
		return !held.m_41619_() && stack.m_150930_(held.m_41720_());
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// Returning on the client after super keeps the item swaps and both countdowns server
		// only, so the client never drops eggs or changes blocks.
		if (this.m_9236_().f_46443_) {
			return;
		}

		// Each time the hand is cleared here, the next refill picks a fresh random entry, so the
		// wanted item can differ from one cycle to the next.
		if (this.m_27593_()) {
			this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		} else if (this.m_21205_().m_41619_()) {
			this.m_8061_(EquipmentSlot.MAINHAND,
					BREEDING_ITEMS[this.f_19796_.m_188503_(BREEDING_ITEMS.length)].m_41777_());
		}

		// Returning before the countdowns pauses them rather than running them down while either
		// check holds.
		if (this.m_6162_() || this.m_28264_()) {
			return;
		}

		// Because the config is checked first, the decrement is skipped when the option is off, so
		// shedTime stays where it was while the egg countdown keeps running.
		if (PrimitiveMobsConfig.CONFIG.dodoMycelium.get() && --this.shedTime <= 0) {
			// The pitch is 1.0 shifted by the difference of two random floats times 0.2, which
			// gives a small spread above and below 1.0.
			this.m_5496_(SoundEvents.f_11988_, 1.0F,
					(this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
			convertGrassBelow();
			// The countdown resets even when the block below was not grass, so a dodo on other
			// ground waits a full new interval before the next try.
			this.shedTime = this.f_19796_.m_188503_(6000) + 6000;
		}

		if (--this.dodoEggTime <= 0) {
			this.m_5496_(SoundEvents.f_11752_, 1.0F,
					(this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
			this.m_19998_(ModItems.DODO_EGG.get());
			this.dodoEggTime = this.f_19796_.m_188503_(10000) + 10000;
		}
	}

	/** Converts the grass block directly beneath the dodo into a mycelium block. */
	private void convertGrassBelow() {
		BlockPos below = this.m_20183_().m_7495_();
		// Only this one block is replaced; any other block below is left unchanged.
		if (this.m_9236_().m_8055_(below).m_60713_(Blocks.f_50440_)) {
			this.m_9236_().m_46597_(below, Blocks.f_50195_.m_49966_());
		}
	}

	@Override
	public @Nullable Chicken m_142606_(ServerLevel level, AgeableMob partner) {
		return ModEntities.DODO.get().m_20615_(level);
	}

	@Override
	public float m_6100_() {
		// Both branches use the same random spread, centred on 1.1 for one case and 0.6 for the
		// other.
		return this.m_6162_()
				? (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.1F
				: (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 0.6F;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("ShedTime", this.shedTime);
		tag.m_128405_("DodoEggTime", this.dodoEggTime);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Each key is checked on its own, so a tag without it keeps the random start value set at
		// construction.
		if (tag.m_128441_("ShedTime")) {
			this.shedTime = tag.m_128451_("ShedTime");
		}
		if (tag.m_128441_("DodoEggTime")) {
			this.dodoEggTime = tag.m_128451_("DodoEggTime");
		}
	}

	public static boolean checkSpawnRules(EntityType<Dodo> type, ServerLevelAccessor level,
	                                      MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		BlockState below = level.m_8055_(pos.m_7495_());
		// Either tag is enough, and the brightness must be strictly above 8, so a value of exactly
		// 8 blocks the spawn.
		return (below.m_204336_(BlockTags.f_184231_) || below.m_204336_(BlockTags.f_144274_))
				&& isBrightEnoughToSpawn(level, pos);
	}

	private static boolean isBrightEnoughToSpawn(LevelReader level, BlockPos pos) {
		return level.m_45524_(pos, 0) > 8;
	}
}

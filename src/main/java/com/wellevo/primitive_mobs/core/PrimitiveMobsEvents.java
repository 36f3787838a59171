/*
 * Static Forge event handlers for the mod's gameplay rules; each method reads one event and may
 * cancel it or act on the world, and only the right-click path goes on into triggerMimic,
 * spawnTrap and spawnAt. Chest mimics are tracked by an integer under MIMIC_TAG in a chest block
 * entity's persistent data. A creative left-click with a mimic orb on a single empty chest writes
 * MIMIC_RANDOM, and an orb right-click writes MIMIC_FORCED. The next right-click on that chest
 * reads the value and resolves it, either clearing it to 0 or removing the block.
 */
package com.wellevo.primitive_mobs.core;

import com.wellevo.primitive_mobs.entity.monster.Goblin;
import com.wellevo.primitive_mobs.entity.monster.Harpy;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
import com.wellevo.primitive_mobs.entity.passive.Sheepman;
import com.wellevo.primitive_mobs.item.CamouflageArmorItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All gameplay event wiring: natural spawn rate rolls, villagers fleeing goblins, target
 * rules, the goblin mace's armor-chipping hit, harpy dismount, and chest-mimic interactions
 * (hidden marking and ambushes).
 */
public final class PrimitiveMobsEvents {

    /**
     * Key in the chest block entity's persistent data; a missing key or a value of 0 means an
     * ordinary chest.
     */
    private static final String MIMIC_TAG = "PrimitiveMobsMimic";
    private static final int MIMIC_RANDOM = 1; // hidden in a chest; opening rolls mimic, trap or treasure
    private static final int MIMIC_FORCED = 2; // hidden in a chest; opening always releases a mimic

    /**
     * Fixed set of the four armor slots walked by hasFullCamouflage.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private PrimitiveMobsEvents() {
    }

    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Percentage of this mod's natural spawns allowed through; e.g. 40 lets about 40 of every
        // 100 attempts proceed.
        int rate = PrimitiveMobsConfig.CONFIG.naturalSpawnRatePercent.get();

        // At 100 or more nothing is filtered, and spawn types other than NATURAL are never
        // filtered.
        if (rate >= 100 || event.getSpawnType() != MobSpawnType.NATURAL) {
            return;
        }

        // Ownership is decided by the registry namespace; a type with no registry key yields null
        // and is left alone.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().getType());
        boolean ours = id != null && id.getNamespace().equals(PrimitiveMobs.MODID);

        // nextInt(100) gives 0..99, so with rate 40 the values 0..39 return here and 40..99 fall
        // through to cancellation; a rate of 0 or below cancels every natural spawn of this mod's
        // entities.
        if (!ours || event.getLevel().getRandom().nextInt(100) < rate) {
            return;
        }

        // Reached only by a natural spawn of this mod's entities that lost the roll.
        event.setSpawnCancelled(true);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Goals are added only on the server side, and only for villagers.
        if (event.getLevel().isClientSide || !(event.getEntity() instanceof Villager villager)) {
            return;
        }

        // Villagers run from nearby goblins.
        villager.goalSelector.addGoal(1, new AvoidEntityGoal<>(villager, Goblin.class, 8.0F, 0.6D, 0.6D));
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity entity = event.getEntity();
        LivingEntity target = event.getNewTarget();

        // Zombies, illagers and goblins leave sheepmen alone.
        if (target instanceof Sheepman
                && (entity instanceof Zombie || entity instanceof AbstractIllager || entity instanceof Goblin)) {
            event.setCanceled(true);
            return;
        }

        // Mobs farther than 6 blocks ignore a player in full camouflage unless that player hurt them.
        if (target instanceof Player player
                && entity instanceof Mob mob
                && mob.distanceToSqr(player) > 6.0D * 6.0D
                && mob.getLastHurtByMob() != player
                && hasFullCamouflage(player)) {
            // The squared-distance test compares against 36, so a mob 7 blocks away (49) drops the
            // target while one 5 blocks away (25) keeps it; the rule is skipped once the mob's
            // last attacker is this player.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Only damage whose source entity is a living attacker holding the goblin mace in its main
        // hand goes on.
        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)
                || !attacker.getMainHandItem().is(ModItems.GOBLIN_MACE.get())) {
            return;
        }

        // Reservoir-sample one damageable armor piece and chip it for 10% of its durability.
        LivingEntity victim = event.getEntity();
        ItemStack picked = ItemStack.EMPTY;
        // Count of eligible pieces so far, used as the bound for the reservoir roll.
        int seen = 0;

        for (ItemStack piece : victim.getArmorSlots()) {
            if (piece.isEmpty() || !piece.isDamageableItem()) {
                continue;
            }

            seen++;

            // The n-th eligible piece replaces the pick with chance 1/n, so with three pieces each
            // ends up picked with chance 1/3: the third wins with 1/3, and the second survives
            // with 1/2 times 2/3.
            if (victim.getRandom().nextInt(seen) == 0) {
                picked = piece;
            }
        }

        // Reached when the victim wears no damageable armor, and then nothing is chipped.
        if (picked.isEmpty()) {
            return;
        }

        // Damage truncates, so items with max damage under 10 take 0. A break reports the slot of
        // the piece that broke.
        EquipmentSlot slot = LivingEntity.m_147233_(picked);
        // With max damage 363, 363 * 0.10 = 36.3 truncates to 36 points.
        picked.hurtAndBreak((int) (picked.getMaxDamage() * 0.10F), victim,
                entity -> entity.broadcastBreakEvent(slot));
    }

    @SubscribeEvent
    public static void onDismount(EntityMountEvent event) {
        // A sneaking player cannot dismount a harpy.
        if (event.isDismounting()
                && event.getEntityBeingMounted() instanceof Harpy
                && event.getEntityMounting() instanceof Player player
                && player.isShiftKeyDown()) {
            // Cancelling the dismount keeps the sneaking player on the harpy.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Level level = event.getLevel();

        // Marking by left-click runs only for creative players on the server.
        if (level.isClientSide || !event.getEntity().isCreative()) {
            return;
        }

        if (!event.getEntity().getMainHandItem().is(ModItems.MIMIC_ORB.get())) {
            return;
        }

        // Null unless the position holds a single, empty chest.
        ChestBlockEntity chest = singleEmptyChest(level, event.getPos());

        if (chest == null) {
            return;
        }

        consume(event.getEntity());
        chest.getPersistentData().putInt(MIMIC_TAG, MIMIC_RANDOM);
        chest.m_6596_();
        spawnMarkParticles((ServerLevel) level, event.getPos(), ParticleTypes.SMOKE);
        // Cancelling keeps the click from acting on the chest in the usual way.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();

        if (level.isClientSide) {
            return;
        }

        // Double chests are ignored both when marking and when triggering.
        if (!(level.getBlockEntity(event.getPos()) instanceof ChestBlockEntity chest)
                || !isSingleChest(level.getBlockState(event.getPos()))) {
            return;
        }

        CompoundTag data = chest.getPersistentData();

        // A value of 0 marks a chest that has already been resolved, so it opens normally and can
        // be marked again.
        if (data.contains(MIMIC_TAG) && data.getInt(MIMIC_TAG) != 0) {
            triggerMimic(event, (ServerLevel) level, chest, data);
        } else if (isEmpty(chest) && event.getEntity().getMainHandItem().is(ModItems.MIMIC_ORB.get())) {
            consume(event.getEntity());
            data.putInt(MIMIC_TAG, MIMIC_FORCED);
            chest.m_6596_();
            spawnMarkParticles((ServerLevel) level, event.getPos(), ParticleTypes.CLOUD);
            // Cancelling keeps the chest from opening on the marking click.
            event.setCanceled(true);
        }
    }

    private static void triggerMimic(PlayerInteractEvent.RightClickBlock event, ServerLevel level,
            ChestBlockEntity chest, CompoundTag data) {
        BlockPos pos = event.getPos();
        // Three equally likely rolls: 0 mimic, 1 trap, 2 treasure; a MIMIC_FORCED chest becomes a
        // mimic whatever the roll.
        int roll = level.random.nextInt(3);
        boolean becomeMimic = roll == 0 || data.getInt(MIMIC_TAG) == MIMIC_FORCED;
        boolean becomeTrap = roll == 1;

        if (becomeMimic) {
            Mimic mimic = ModEntities.MIMIC.get().create(level);

            if (mimic != null) {
                mimic.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, 180.0F, 0.0F);
                // The chest's block state is handed to the mimic before removeBlock below clears
                // it.
                mimic.setChestState(level.getBlockState(pos));
                mimic.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.TRIGGERED, null, null);

                // Only randomly marked chests can give a primed mimic, with a chance of 1 in 10.
                if (data.getInt(MIMIC_TAG) != MIMIC_FORCED && level.random.nextInt(10) == 0) {
                    mimic.prime();
                }

                level.addFreshEntity(mimic);
            }

            // The chest block is removed whether or not a mimic was created, and its persistent
            // data goes with it.
            level.removeBlock(pos, false);
            spawnMarkParticles(level, pos, ParticleTypes.CLOUD);
            event.setCanceled(true);
        } else if (becomeTrap) {
            spawnTrap(level, pos);
            // A trap chest keeps its block and gets the trap loot table with a random seed, and
            // the tag is reset to 0 so later clicks open it normally.
            chest.setLootTable(ModLootTables.MIMIC_TRAP, level.random.nextLong());
            data.putInt(MIMIC_TAG, 0);
            chest.m_6596_();
            spawnMarkParticles(level, pos, ParticleTypes.CLOUD);
            event.setCanceled(true);
        } else {
            // Treasure leaves the event uncancelled, so this same click goes on to open the chest
            // with the treasure loot table in place.
            chest.setLootTable(ModLootTables.MIMIC_TREASURE, level.random.nextLong());
            data.putInt(MIMIC_TAG, 0);
        }
    }

    private static void spawnTrap(ServerLevel level, BlockPos pos) {
        // nextInt(4) gives 0 a skeleton warrior (1 in 4), 1 three bats (1 in 4), and 2 or 3 a
        // haunted tool (1 in 2).
        int option = level.random.nextInt(4);

        if (option == 0) {
            spawnAt(level, ModEntities.SKELETON_WARRIOR.get(), pos);
        } else if (option == 1) {
            for (int i = 0; i < 3; i++) {
                spawnAt(level, EntityType.BAT, pos);
            }
        } else {
            spawnAt(level, ModEntities.HAUNTED_TOOL.get(), pos);
        }
    }

    private static void spawnAt(ServerLevel level, EntityType<? extends Mob> type, BlockPos pos) {
        Mob entity = type.create(level);

        if (entity == null) {
            return;
        }

        // Placed one block above the chest position, centred on the block, with yaw 180.
        entity.moveTo(pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 180.0F, 0.0F);
        entity.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.TRIGGERED, null, null);
        level.addFreshEntity(entity);
    }

    private static void spawnMarkParticles(ServerLevel level, BlockPos pos, ParticleOptions particle) {
        // Ten particles at the block centre, spread 0.25 on each axis, speed 0.01.
        level.sendParticles(particle, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 10, 0.25D, 0.25D, 0.25D, 0.01D);
    }

    private static ChestBlockEntity singleEmptyChest(Level level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)
                || !isSingleChest(level.getBlockState(pos))) {
            return null;
        }

        // A chest holding any item is rejected, so marking by left-click leaves filled chests
        // alone.
        return isEmpty(chest) ? chest : null;
    }

    private static boolean isSingleChest(BlockState state) {
        // The ChestBlock test runs first so that TYPE is read only from blocks of that class.
        return state.getBlock() instanceof ChestBlock && state.getValue(ChestBlock.TYPE) == ChestType.SINGLE;
    }

    private static boolean isEmpty(ChestBlockEntity chest) {
        // Returns false at the first non-empty slot; a container of size 0 counts as empty.
        for (int slot = 0; slot < chest.getContainerSize(); slot++) {
            if (!chest.getItem(slot).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    private static void consume(Player player) {
        // Players with instant build keep the orb.
        if (!player.getAbilities().instabuild) {
            player.getMainHandItem().shrink(1);
        }
    }

    /**
     * Checks only the item class in each of the four armor slots, so an empty slot or any other
     * item returns false.
     */
    public static boolean hasFullCamouflage(Player player) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (!(player.getItemBySlot(slot).getItem() instanceof CamouflageArmorItem)) {
                return false;
            }
        }

        return true;
    }
}

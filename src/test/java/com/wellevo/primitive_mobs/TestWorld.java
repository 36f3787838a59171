package com.wellevo.primitive_mobs;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.StandInStart;

/**
 * A small world for the job tests: the mod is booted once through the stand-in's start (as the
 * client, so renderers exist too), then each test gets its own level with a stone floor at y 63.
 */
public final class TestWorld {

    static {
        // Runs once per JVM before any level exists, so every TestWorld shares one started mod.
        StandInStart.start(true);
    }

    public final ServerLevel level = new ServerLevel();

    public TestWorld() {
        // x and z each run from -16 to 16 inclusive, giving a 33 by 33 floor of 1089 blocks;
        // anything placed outside it is not over this floor.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
            }
        }
    }

    /** Creates, places, finalizes and adds a mob (and its riders) the way the natural spawner does. */
    public <T extends Mob> T spawn(EntityType<T> type, double x, double y, double z) {
        T mob = type.m_20615_(level);
        mob.m_7678_(x, y, z, 0.0F, 0.0F);
        // Runs after placement, because its second argument is looked up at the mob's own block
        // position.
        mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, null, null);
        // The spawner adds the mob with the riders its spawn setup gave it.
        level.m_7967_(mob);
        mob.m_20197_().forEach(level::m_7967_);
        return mob;
    }

    /** Creates and adds an entity without finalizing it (projectiles, spawn-less entities). */
    public <T extends Entity> T add(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public ServerPlayer player(double x, double y, double z, ItemStack mainHand) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, mainHand);
        level.m_7967_(player);
        return player;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each step ticks the whole level once; a count of zero or less does nothing.
            level.tick();
        }
    }
}

// Stands in for the host's net.minecraftforge.event.entity.living.MobSpawnEvent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class MobSpawnEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final ServerLevelAccessor level;
    private final double x;
    private final double y;
    private final double z;

    protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z) {
        super(mob);
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public ServerLevelAccessor getLevel() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Posted by the spawner (here: a test or a run) before a mob's finalizeSpawn. Cancelling skips
     * finalizeSpawn; setSpawnCancelled(true) drops the spawn altogether.
     */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final DifficultyInstance difficulty;
        private final MobSpawnType spawnType;
        @Nullable
        private final SpawnGroupData spawnData;
        @Nullable
        private final CompoundTag spawnTag;
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty,
                MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
            super(mob, level, x, y, z);
            this.difficulty = difficulty;
            this.spawnType = spawnType;
            this.spawnData = spawnData;
            this.spawnTag = spawnTag;
        }

        public DifficultyInstance getDifficulty() {
            return difficulty;
        }

        public MobSpawnType getSpawnType() {
            return spawnType;
        }

        @Nullable
        public SpawnGroupData getSpawnData() {
            return spawnData;
        }

        @Nullable
        public CompoundTag getSpawnTag() {
            return spawnTag;
        }

        public boolean isSpawnCancelled() {
            return spawnCancelled;
        }

        public void setSpawnCancelled(boolean cancel) {
            this.spawnCancelled = cancel;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}

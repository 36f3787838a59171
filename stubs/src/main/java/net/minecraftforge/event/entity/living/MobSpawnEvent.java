// Stands in for the host's net.minecraftforge.event.entity.living.MobSpawnEvent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class MobSpawnEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final ServerLevelAccessor level;

    protected MobSpawnEvent(Mob mob, ServerLevelAccessor level) {
        super(mob);
        this.level = level;
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public ServerLevelAccessor getLevel() {
        return level;
    }

    /**
     * Posted by the spawner (here: a test or a run) before a mob's finalizeSpawn. Cancelling skips
     * finalizeSpawn; setSpawnCancelled(true) drops the spawn altogether.
     */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType spawnType;
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
            super(mob, level);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() {
            return spawnType;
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

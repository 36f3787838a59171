// Stands in for the host's net.minecraftforge.event.entity.living.LivingChangeTargetEvent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Posted when a mob's target changes; cancelling keeps the old target. */
public class LivingChangeTargetEvent extends LivingEvent {
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity newTarget) {
        this.newTarget = newTarget;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}

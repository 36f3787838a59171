// Stands in for the host's net.minecraft.world.entity.LightningBolt (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

// Strikes once on its first tick (unless only visual), hitting entities within 3 blocks, then fades.
public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Unlike Minecraft, the strike sets no fire and powers no lightning rod.
        if (this.f_19797_ == 1 && !this.visualOnly && this.m_9236_() instanceof ServerLevel level) {
            for (Entity entity : level.m_6249_(this, this.m_20191_().m_82377_(3.0D, 6.0D, 3.0D), Entity::m_6084_)) {
                entity.m_8038_(level, this);
            }
        }
        if (--this.life < 0) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}

// Stands in for the host's net.minecraft.world.entity.TamableAnimal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends net.minecraft.world.entity.animal.Animal {
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return this.tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The game saves Owner and Sitting instead, and an owner there makes the mob tame.
        tag.m_128379_("Tame", this.tame);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.tame = tag.m_128471_("Tame");
    }
}

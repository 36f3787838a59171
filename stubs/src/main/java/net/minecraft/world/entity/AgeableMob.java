// Stands in for the host's net.minecraft.world.entity.AgeableMob (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    // Negative age is a baby growing up; positive is the wait before breeding again.
    public void m_146762_(int age) {
        boolean wasBaby = this.f_146733_ < 0;
        this.f_146733_ = age;
        // Crossing zero only refreshes the size here; the game also syncs its baby flag and calls
        // ageBoundaryReached.
        if (wasBaby != age < 0) {
            this.m_6210_();
        }
    }

    @Override
    public boolean m_6162_() {
        return this.f_146733_ < 0;
    }

    @Override
    public void m_6863_(boolean baby) {
        this.m_146762_(baby ? -24000 : 0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_6084_()) {
            if (this.f_146733_ < 0) {
                this.m_146762_(this.f_146733_ + 1);
            } else if (this.f_146733_ > 0) {
                this.m_146762_(this.f_146733_ - 1);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The game also saves ForcedAge.
        tag.m_128405_("Age", this.f_146733_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_146762_(tag.m_128451_("Age"));
    }
}

// Stands in for the host's net.minecraft.world.entity.monster.ZombifiedPiglin (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

/**
 * Inherits Zombie's attack damage 3, where vanilla gives 5.
 */
public class ZombifiedPiglin extends Zombie {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
        super(type, level);
    }

    /** Neutral: fights back only when hurt, joined by its kind. */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
    }
}

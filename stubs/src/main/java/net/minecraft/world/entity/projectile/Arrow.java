// Stands in for the host's net.minecraft.world.entity.projectile.Arrow (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.f_20548_, shooter, level);
    }

    public void m_36870_(MobEffectInstance effect) {
        this.effects.add(effect);
    }

    /** The tip's effects reach the target at an eighth of their length. */
    @Override
    protected void m_7761_(LivingEntity target) {
        super.m_7761_(target);
        for (MobEffectInstance effect : this.effects) {
            // Vanilla applies effects added by m_36870_ at full length, not an eighth.
            target.m_7292_(new MobEffectInstance(effect.m_19544_(), Math.max(effect.m_19557_() / 8, 1), effect.m_19564_()));
        }
    }
}

// Stands in for the host's net.minecraft.world.entity.ai.targeting.TargetingConditions (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_148354_() {
        TargetingConditions copy = new TargetingConditions(this.isCombat);
        copy.range = this.range;
        copy.checkLineOfSight = this.checkLineOfSight;
        copy.selector = this.selector;
        return copy;
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** Whether the looker may pick this target: alive, visible in the game, passing the selector, in range and in sight. */
    public boolean m_26885_(@Nullable LivingEntity looker, LivingEntity target) {
        if (looker == target || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        if (this.selector != null && !this.selector.test(target)) {
            return false;
        }
        // Turns away creative players only; the game's combat test also refuses allied targets and
        // types the looker cannot attack.
        if (this.isCombat && target instanceof Player player && player.isCreative()) {
            return false;
        }
        if (looker != null) {
            if (this.range > 0.0) {
                // The range is not scaled by the target's visibility, which in the game shrinks
                // for sneaking or invisible targets.
                double reach = Math.max(this.range, 2.0);
                if (looker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > reach * reach) {
                    return false;
                }
            }
            if (this.checkLineOfSight && looker instanceof Mob mob && !mob.m_21574_().m_148306_(target)) {
                return false;
            }
        }
        return true;
    }
}

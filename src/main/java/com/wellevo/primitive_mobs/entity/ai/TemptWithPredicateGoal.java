/*
 * Lets a mob follow a player whose item stacks pass the tempting predicate; shouldFollow tests two
 * stacks per player and accepts either one. m_8036_ finds a candidate through targetingConditions
 * and stores it in player, which m_8045_, m_8056_, m_8041_ and m_8037_ then use. When canScare is
 * on, the stored position and rotation make m_8045_ drop the player if they move or turn while
 * near the mob. After m_8041_, calmDown holds the goal off for a number of m_8036_ calls.
 */
package com.wellevo.primitive_mobs.entity.ai;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Vanilla TemptGoal, but with a {@link Predicate} for the stacks which tempt this mob.
 *
 * @see net.minecraft.world.entity.ai.goal.TemptGoal
 */
public class TemptWithPredicateGoal extends Goal {
    private static final TargetingConditions TEMPT_TARGETING = TargetingConditions.m_148353_()
            .m_26883_(10.0D).m_148355_();

    protected final PathfinderMob mob;
    private final double speed;
    private final Predicate<ItemStack> tempting;
    private final boolean canScare;
    private final TargetingConditions targetingConditions;

    protected Player player;

    private double px;
    private double py;
    private double pz;
    private double pRotX;
    private double pRotY;
    private int calmDown;

    public TemptWithPredicateGoal(PathfinderMob mob, double speed, Predicate<ItemStack> tempting, boolean canScare) {
        this.mob = mob;
        this.speed = speed;
        this.tempting = tempting;
        this.canScare = canScare;
        // Adds shouldFollow as the extra test, so only players holding a tempting stack are
        // candidates.
        this.targetingConditions = TEMPT_TARGETING.m_148354_().m_26888_(this::shouldFollow);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        // Each refused call spends one unit, so calmDown counts calls of m_8036_, including those
        // made from m_8045_.
        if (calmDown > 0) {
            --calmDown;
            return false;
        }
        player = mob.m_9236_().m_45946_(targetingConditions, mob);
        return player != null;
    }

    private boolean shouldFollow(LivingEntity player) {
        return tempting.test(player.m_21205_()) || tempting.test(player.m_21206_());
    }

    public boolean m_8045_() {
        if (canScare()) {
            if (mob.m_20280_(this.player) < 36.0D) {
                // Position is compared with the snapshot from m_8056_ or from the last far call,
                // so a change of more than about 0.01 (as m_20275_ measures it) while near ends
                // the goal.
                if (this.player.m_20275_(this.px, this.py, this.pz) > 0.010000000000000002D) {
                    return false;
                }

                // Rotation is compared only with the previous call's values, so slow turning
                // spread over many calls passes, while a jump of more than 5 between two calls
                // fails.
                if (Math.abs(this.player.m_146909_() - this.pRotX) > 5D || Math.abs(this.player.m_146908_() - this.pRotY) > 5D) {
                    return false;
                }
            } else {
                // Outside the near band the snapshot tracks the player, so only movement made
                // after coming within range counts.
                this.px = this.player.m_20185_();
                this.py = this.player.m_20186_();
                this.pz = this.player.m_20189_();
            }

            this.pRotX = this.player.m_146909_();
            this.pRotY = this.player.m_146908_();
        }

        // Also redoes the lookup, so the followed player can change, and a nonzero calmDown makes
        // this false.
        return m_8036_();
    }

    protected boolean canScare() {
        return canScare;
    }

    public void m_8056_() {
        this.px = this.player.m_20185_();
        this.py = this.player.m_20186_();
        this.pz = this.player.m_20189_();
    }

    public void m_8041_() {
        this.player = null;
        mob.m_21573_().m_26573_();
        this.calmDown = m_186073_(100);
    }

    /**
     * Within an m_20280_ of 6.25 the mob calls m_26573_ instead of m_5624_ toward the player, but
     * it still keeps looking at them.
     */
    public void m_8037_() {
        mob.m_21563_().m_24960_(player, mob.m_8085_() + 20.0F,
                mob.m_8132_());
        if (mob.m_20280_(player) < 6.25D) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(this.player, this.speed);
        }
    }
}

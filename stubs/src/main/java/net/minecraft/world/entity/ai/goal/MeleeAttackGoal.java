// Stands in for the host's net.minecraft.world.entity.ai.goal.MeleeAttackGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speed;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also needs a path to the target, or the target within reach, and checks at
        // most once every 20 game ticks. This stub takes any living target.
        LivingEntity target = this.f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    /** Keeps at it while the target lives (and, unless told to follow unseen, while it is in sight). */
    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null || !target.m_6084_() || target.m_5833_()
                || target instanceof Player player && player.isCreative()) {
            return false;
        }
        // When not following unseen, Minecraft keeps going while the mob's navigation is
        // unfinished. This stub instead needs the target in sight.
        return this.followingTargetEvenIfNotSeen || this.f_25540_.m_21574_().m_148306_(target);
    }

    @Override
    public void m_8056_() {
        this.f_25540_.m_21573_().m_5624_(this.f_25540_.m_5448_(), this.speedModifier);
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target != null && (target.m_5833_() || target instanceof Player player && player.isCreative())) {
            this.f_25540_.m_6710_(null);
        }
        this.f_25540_.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Walks at the target and hits it once in reach, at most once a second. */
    @Override
    public void m_8037_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null) {
            return;
        }
        this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distance = this.f_25540_.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        this.f_25540_.m_21573_().m_5624_(target, this.speedModifier);
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.m_6739_(target, distance);
    }

    protected void m_6739_(LivingEntity target, double distanceSqr) {
        if (distanceSqr <= this.m_6639_(target) && this.ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = this.m_183277_(20);
            this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            this.f_25540_.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        float width = this.f_25540_.m_20205_();
        return width * 2.0F * width * 2.0F + target.m_20205_();
    }
}

// Stands in for the host's net.minecraft.world.entity.ai.goal.AvoidEntityGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    protected T f_25016_;
    protected final float f_25017_;
    protected final Class<T> f_25021_;
    private final TargetingConditions avoidEntityTargeting;
    private Vec3 away;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed) {
        // Every entity passes this stub's default filter. Minecraft's five-argument constructor
        // uses a filter that skips players in creative or spectator mode.
        this(mob, avoidClass, entity -> true, maxDistance, walkSpeed, sprintSpeed, entity -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDistance,
                           double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.f_25015_ = mob;
        this.f_25021_ = avoidClass;
        this.f_25017_ = maxDistance;
        this.walkSpeedModifier = walkSpeed;
        this.sprintSpeedModifier = sprintSpeed;
        this.avoidEntityTargeting = TargetingConditions.m_148353_().m_26883_(maxDistance)
                .m_26888_(avoidPredicate.and(predicateOnAvoidEntity));
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    /** Runs when an entity of the avoided kind is in range and in sight: picks a spot away from it. */
    @Override
    public boolean m_8036_() {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : this.f_25015_.m_9236_().m_6443_(this.f_25021_,
                this.f_25015_.m_20191_().m_82377_(this.f_25017_, 3.0, this.f_25017_), entity -> true)) {
            double distance = this.f_25015_.m_20280_(entity);
            if (distance < best && this.avoidEntityTargeting.m_26885_(this.f_25015_, entity)) {
                best = distance;
                nearest = entity;
            }
        }
        if (nearest == null) {
            return false;
        }
        Vec3 away = DefaultRandomPos.m_148407_(this.f_25015_, 16, 7, nearest.m_20182_());
        // Minecraft also builds a path to the spot and gives up when none is found. This stub only
        // checks that the spot is no nearer the avoided entity than the mob is.
        if (away == null || nearest.m_20275_(away.f_82479_, away.f_82480_, away.f_82481_) < best) {
            return false;
        }
        this.f_25016_ = nearest;
        this.away = away;
        return true;
    }

    @Override
    public void m_8056_() {
        this.f_25015_.m_21573_().m_26519_(this.away.f_82479_, this.away.f_82480_, this.away.f_82481_, this.walkSpeedModifier);
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25015_.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        this.f_25016_ = null;
    }

    /** Sprints while the avoided entity is within 7 blocks, walks otherwise. */
    @Override
    public void m_8037_() {
        this.f_25015_.m_21573_().m_26517_(this.f_25015_.m_20280_(this.f_25016_) < 49.0
                ? this.sprintSpeedModifier : this.walkSpeedModifier);
    }
}

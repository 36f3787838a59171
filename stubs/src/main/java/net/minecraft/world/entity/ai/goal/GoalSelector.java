// Stands in for the host's net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void addGoal(int priority, Goal goal) {
        this.m_25352_(priority, goal);
    }

    public void m_25363_(Goal goal) {
        this.availableGoals.stream().filter(w -> w.m_26015_() == goal).filter(WrappedGoal::m_7620_)
                .forEach(WrappedGoal::m_8041_);
        this.availableGoals.removeIf(w -> w.m_26015_() == goal);
    }

    /** Stops goals that may not continue, starts usable goals whose flags are free or held by a lower priority, then ticks the running ones. */
    public void m_25373_() {
        List<WrappedGoal> goals = new ArrayList<>(this.availableGoals);
        for (WrappedGoal goal : goals) {
            // Minecraft also stops here any running goal that uses a disabled flag, and does not
            // start such goals. This stub has no disabled flags.
            if (goal.m_7620_() && !goal.m_8045_()) {
                goal.m_8041_();
            }
        }
        this.lockedFlags.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal goal : goals) {
            if (!goal.m_7620_() && this.flagsFreeFor(goal) && goal.m_8036_()) {
                for (Goal.Flag flag : goal.m_7684_()) {
                    WrappedGoal previous = this.lockedFlags.get(flag);
                    if (previous != null) {
                        previous.m_8041_();
                    }
                    this.lockedFlags.put(flag, goal);
                }
                goal.m_8056_();
            }
        }
        this.m_186081_(true);
    }

    public void m_186081_(boolean all) {
        for (WrappedGoal goal : new ArrayList<>(this.availableGoals)) {
            if (goal.m_7620_() && (all || goal.m_183429_())) {
                goal.m_8037_();
            }
        }
    }

    /**
     * A flag whose holder was stopped earlier in this pass counts as free here. Minecraft still
     * needs the new goal to outrank that holder.
     */
    private boolean flagsFreeFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && holder.m_7620_() && !holder.m_26001_(goal)) {
                return false;
            }
        }
        return true;
    }

    public Set<WrappedGoal> m_148105_() {
        return this.availableGoals;
    }

    public Stream<WrappedGoal> m_25386_() {
        return this.availableGoals.stream().filter(WrappedGoal::m_7620_);
    }
}

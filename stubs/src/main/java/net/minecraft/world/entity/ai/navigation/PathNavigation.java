// Stands in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** No path search: the mob walks straight at the target position until it gets there or is stopped. */
public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected double f_26497_;
    protected Vec3 target;
    protected boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.f_26497_ = speed;
        // Always succeeds here; the game returns false when no path to the spot is found.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public void m_26517_(double speed) {
        this.f_26497_ = speed;
    }

    public boolean m_26571_() {
        return this.target == null;
    }

    public void m_26573_() {
        this.target = null;
    }

    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    /** Done once within reach of the target, else tells the move control to head there. */
    public void m_7638_() {
        if (this.target == null) {
            return;
        }
        if (this.reached()) {
            this.target = null;
            return;
        }
        this.f_26494_.m_21566_().m_6849_(this.target.f_82479_, this.target.f_82480_, this.target.f_82481_, this.f_26497_);
    }

    protected boolean reached() {
        double dx = this.target.f_82479_ - this.f_26494_.m_20185_();
        double dz = this.target.f_82481_ - this.f_26494_.m_20189_();
        float width = this.f_26494_.m_20205_();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        return dx * dx + dz * dz < reach * reach;
    }
}

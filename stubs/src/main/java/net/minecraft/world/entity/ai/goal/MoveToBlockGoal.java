// Stands in for the host's net.minecraft.world.entity.ai.goal.MoveToBlockGoal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob f_25598_;
    public final double f_25599_;
    protected int f_25600_;
    protected int f_25601_;
    private int maxStayTicks;
    protected BlockPos f_25602_ = new BlockPos(0, 0, 0);
    private boolean reachedTarget;
    private final int searchRange;
    private final int verticalSearchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange) {
        this(mob, speed, searchRange, 1);
    }

    public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange, int verticalSearchRange) {
        this.f_25598_ = mob;
        this.f_25599_ = speed;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    /** Every 200 to 400 ticks looks for the nearest valid block around the mob. */
    @Override
    public boolean m_8036_() {
        if (this.f_25600_ > 0) {
            this.f_25600_--;
            return false;
        }
        // Minecraft halves this delay, rounding up, to 100 to 200 calls. This stub waits 200 to
        // 399.
        this.f_25600_ = m_186073_(200 + this.f_25598_.m_217043_().m_188503_(200));
        return this.m_25626_();
    }

    @Override
    public boolean m_8045_() {
        return this.f_25601_ >= -this.maxStayTicks && this.f_25601_ <= 1200 && this.m_6465_(this.f_25598_.m_9236_(), this.f_25602_);
    }

    @Override
    public void m_8056_() {
        this.moveMobToBlock();
        this.f_25601_ = 0;
        this.maxStayTicks = this.f_25598_.m_217043_().m_188503_(this.f_25598_.m_217043_().m_188503_(1200) + 1200) + 1200;
    }

    protected void moveMobToBlock() {
        this.f_25598_.m_21573_().m_26519_(this.f_25602_.m_123341_() + 0.5, this.f_25602_.m_123342_() + 1,
                this.f_25602_.m_123343_() + 0.5, this.f_25599_);
    }

    public double m_8052_() {
        return 1.0;
    }

    protected BlockPos m_6669_() {
        return this.f_25602_.m_7494_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Walks to the block; reached once the mob is within the accepted distance of the block above it. */
    @Override
    public void m_8037_() {
        BlockPos target = this.m_6669_();
        double dx = target.m_123341_() + 0.5 - this.f_25598_.m_20185_();
        double dy = target.m_123342_() + 0.5 - this.f_25598_.m_20186_();
        double dz = target.m_123343_() + 0.5 - this.f_25598_.m_20189_();
        double accepted = this.m_8052_();
        if (dx * dx + dy * dy + dz * dz >= accepted * accepted) {
            this.reachedTarget = false;
            this.f_25601_++;
            if (this.f_25601_ % 40 == 0) {
                this.f_25598_.m_21573_().m_26519_(target.m_123341_() + 0.5, target.m_123342_(),
                        target.m_123343_() + 0.5, this.f_25599_);
            }
        } else {
            this.reachedTarget = true;
            this.f_25601_--;
        }
    }

    protected boolean m_25625_() {
        return this.reachedTarget;
    }

    /** The nearest block within the search range around the mob that is a valid target. */
    protected boolean m_25626_() {
        BlockPos origin = this.f_25598_.m_20183_();
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;
        // Minecraft scans layers starting one below the mob's block, then rings out to searchRange
        // − 1. It takes the first valid block in that order that lies within the mob's
        // restriction. This stub scans the full cube of ±searchRange and keeps the smallest
        // offset.
        for (int y = -this.verticalSearchRange; y <= this.verticalSearchRange; y++) {
            for (int x = -this.searchRange; x <= this.searchRange; x++) {
                for (int z = -this.searchRange; z <= this.searchRange; z++) {
                    double distance = x * x + y * y + z * z;
                    if (distance >= best) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                    if (this.m_6465_(this.f_25598_.m_9236_(), pos)) {
                        best = distance;
                        nearest = pos;
                    }
                }
            }
        }
        if (nearest == null) {
            return false;
        }
        this.f_25602_ = nearest;
        return true;
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}

// Stands in for the host's net.minecraft.world.entity.projectile.Projectile (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel level) {
            this.cachedOwner = level.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
        tag.m_128379_("LeftOwner", this.leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
        this.leftOwner = tag.m_128471_("LeftOwner");
    }

    /** Until it has flown clear of its thrower it cannot hit it. */
    @Override
    public void m_8119_() {
        if (!this.leftOwner) {
            Entity owner = this.m_19749_();
            this.leftOwner = owner == null || !owner.m_20191_().m_82381_(this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0));
        }
        super.m_8119_();
    }

    /** Sets off along the direction at the velocity, spread by the inaccuracy, facing where it goes. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        // A near-zero direction leaves the motion and facing untouched here; Minecraft normalises
        // it anyway and still applies the random spread.
        if (length < 1.0E-7) {
            return;
        }
        // Spread here is 0.0075 per unit of inaccuracy on each axis; Minecraft's Projectile uses a
        // triangular random of width 0.0172275 per unit, so the scatter differs.
        double spread = 0.0075 * inaccuracy;
        Vec3 motion = new Vec3(x / length + this.f_19796_.m_188583_() * spread, y / length + this.f_19796_.m_188583_() * spread,
                z / length + this.f_19796_.m_188583_() * spread).m_82490_(velocity);
        this.m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 180.0 / Math.PI));
    }

    /** Shoots the way the shooter looks (pitch, yaw), keeping the shooter's own movement. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + zRot) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 own = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(own.f_82479_, shooter.m_20096_() ? 0.0 : own.f_82480_, own.f_82481_));
    }

    protected boolean m_5603_(Entity target) {
        if (target == this || !target.m_6084_() || target.m_5833_() || !target.m_6087_()) {
            return false;
        }
        return this.leftOwner || target != this.m_19749_();
    }

    /** What this tick's movement runs into: the nearest entity it may hit, else the first block, else a miss at the end. */
    protected HitResult hitOnMove() {
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(this.m_20184_());
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        AABB sweep = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0);
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : this.m_9236_().m_6249_(this, sweep, this::m_5603_)) {
            var point = entity.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (point.isPresent() && from.m_82557_(point.get()) < best) {
                best = from.m_82557_(point.get());
                nearest = entity;
            }
        }
        return nearest != null ? new EntityHitResult(nearest) : hit;
    }

    /**
     * No Forge projectile impact event is posted before the hit is handled, so listeners cannot
     * cancel it, and no landing game event follows a block hit as in Minecraft.
     */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            this.m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }
}

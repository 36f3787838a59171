/*
 * Falls and bounces under simple per-call physics while a synced fuse counts down, then explodes
 * on the logical server once the fuse reaches zero. Fuse and strength live in synced entity data,
 * registered in m_8097_ with defaults 80 and 1.5, so both sides read the same values. The full
 * constructor then overwrites both defaults. The owner is held only in a field and m_7380_ does
 * not write it, so a reloaded stick has a null owner.
 */
package com.wellevo.primitive_mobs.entity.projectile;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A lit stick of Primitive TNT. Tumbles briefly, then detonates at low force.
 *
 * Blocks are destroyed only when the "Festive Creeper destruction" config
 * allows it and mobGriefing is on. Otherwise it explodes without block damage.
 * The explosion never sets fire to anything.
 */
public class PrimitiveTnt extends Entity {

    /**
     * Synced as an int, but m_7380_ stores it as a short, so fuses above 32767 do not survive
     * saving intact.
     */
    private static final EntityDataAccessor<Integer> FUSE =
            SynchedEntityData.m_135353_(PrimitiveTnt.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> STRENGTH =
            SynchedEntityData.m_135353_(PrimitiveTnt.class, EntityDataSerializers.f_135029_);

    @Nullable
    private LivingEntity owner;

    public PrimitiveTnt(EntityType<? extends PrimitiveTnt> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    /** Creates a lit stick at the given position with a small random nudge. */
    public PrimitiveTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner,
                        float strength, int fuse) {
        this(ModEntities.PRIMITIVE_TNT.get(), level);
        this.m_6034_(x, y, z);
        // Picks a random horizontal direction and pushes 0.02 that way plus 0.2 upward. The
        // previous-position fields are set to the spawn point so the first interpolation starts
        // there.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        this.m_20334_(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.owner = owner;
        setFuse(fuse);
        setStrength(strength);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(FUSE, 80);
        this.f_19804_.m_135372_(STRENGTH, 1.5f);
    }

    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    @Override
    public boolean m_6087_() {
        return m_6084_();
    }

    @Override
    public void m_8119_() {
        // Gravity subtracts 0.04 before moving, then motion is damped by 0.98: a starting vertical
        // 0.2 becomes 0.16, then 0.1568 after the first call.
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98D));
        // When m_20096_ is true, horizontal motion keeps 70% and vertical motion flips at half
        // size, so -0.3 becomes 0.15.
        if (this.m_20096_()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_ * 0.7D, motion.f_82480_ * -0.5D, motion.f_82481_ * 0.7D);
        }

        // The fuse drops by one per call on both sides. From the default 80 the explosion comes on
        // the 80th call, and a fuse already at 0 or below fires on the next call.
        int fuse = getFuse() - 1;
        setFuse(fuse);
        if (fuse <= 0) {
            // Removal runs on both sides, but explode() is called only where f_46443_ is false.
            this.m_146870_();
            if (!this.m_9236_().f_46443_) {
                explode();
            }
        } else {
            this.m_20073_();
            if (this.m_9236_().f_46443_) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 0.0D, 0.0D, 0.0D);
            }
        }
    }

    private void explode() {
        // The config value and game rule f_46132_ must both be true for MOB interaction. If either
        // is false it is NONE, with no block damage.
        boolean griefing = PrimitiveMobsConfig.CONFIG.festiveCreeperDestruction.get()
                && this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_);

        // Uses m_20227_(0.0625D) for the vertical coordinate and the synced strength as the power.
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20227_(0.0625D), this.m_20189_(),
                getStrength(),
                griefing ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Fuse", (short) getFuse());
        tag.m_128350_("Strength", getStrength());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Reads back the short Fuse and float Strength under the same keys m_7380_ writes, so
        // renaming one side breaks reloads.
        setFuse(tag.m_128448_("Fuse"));
        setStrength(tag.m_128457_("Strength"));
    }

    @Nullable
    public LivingEntity getOwner() {
        return this.owner;
    }

    public void setFuse(int fuse) {
        this.f_19804_.m_135381_(FUSE, fuse);
    }

    public int getFuse() {
        return this.f_19804_.m_135370_(FUSE);
    }

    public void setStrength(float strength) {
        this.f_19804_.m_135381_(STRENGTH, strength);
    }

    public float getStrength() {
        return this.f_19804_.m_135370_(STRENGTH);
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return 0.15f;
    }
}

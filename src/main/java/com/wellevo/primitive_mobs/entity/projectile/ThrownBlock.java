/*
 * Carries a block state, falls with gravity and damping, and shatters the first call where
 * m_20096_ or f_19862_ is true after moving. Shattering damages nearby living entities and sends
 * debris particles on the logical server, then removes the entity on both sides. The state travels
 * as an int id in synced data, so clients see the carried block, and it is saved as a full state
 * tag. The owner is excluded from damage but is not saved, so after reload it is null.
 */
package com.wellevo.primitive_mobs.entity.projectile;

import com.wellevo.primitive_mobs.core.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * A flying block. Falls under gravity, then shatters when it lands or hits a
 * wall: it damages nearby entities, sprays block particles and vanishes. It
 * deals no block damage.
 */
public class ThrownBlock extends Entity {

    /**
     * Holds the id from Block.m_49956_. m_8097_ seeds it with the id of the default state of
     * Blocks.f_50069_, which stays until setBlockState runs.
     */
    private static final EntityDataAccessor<Integer> BLOCK_STATE_ID =
            SynchedEntityData.m_135353_(ThrownBlock.class, EntityDataSerializers.f_135028_);

    /**
     * Applied in full to each entity in range, with no falloff by distance.
     */
    private static final float IMPACT_DAMAGE = 10.0f;

    @Nullable
    private LivingEntity owner;

    public ThrownBlock(EntityType<? extends ThrownBlock> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    /** Creates a thrown block at the given position with a small random nudge. */
    public ThrownBlock(Level level, double x, double y, double z, LivingEntity owner, BlockState state) {
        this(ModEntities.THROWN_BLOCK.get(), level);
        this.m_6034_(x, y, z);

        // Random horizontal nudge of 0.02 plus 0.2 upward, with previous-position fields matched
        // to the spawn point so interpolation starts there.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        this.m_20334_(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;

        this.owner = owner;
        setBlockState(state);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(BLOCK_STATE_ID,
                Block.m_49956_(Blocks.f_50069_.m_49966_()));
    }

    public void setBlockState(BlockState state) {
        this.f_19804_.m_135381_(BLOCK_STATE_ID, Block.m_49956_(state));
    }

    public BlockState getBlockState() {
        // Converts the synced id back through Block.m_49803_ on each call rather than caching a
        // state.
        return Block.m_49803_(this.f_19804_.m_135370_(BLOCK_STATE_ID));
    }

    @Nullable
    public LivingEntity getOwner() {
        return this.owner;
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
    public boolean m_6097_() {
        return false;
    }

    @Override
    public boolean m_6051_() {
        return false;
    }

    @Override
    public void m_8119_() {
        if (!this.m_20068_()) {
            // Same physics as the TNT stick: a vertical 0.2 becomes 0.16 before moving and 0.1568
            // after damping.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98D));

        // Any ground or side contact ends the flight on that call, with no bounce. m_146870_ runs
        // on both sides, but impact() runs only where f_46443_ is false.
        if (this.m_20096_() || this.f_19862_) {
            if (!this.m_9236_().f_46443_) {
                impact();
            }
            this.m_146870_();
        }
    }

    private void impact() {
        // Damage every living entity other than the owner near the shatter point.
        AABB box = this.m_20191_().m_82400_(1.2D);
        // The filter drops the owner, anything that is not a LivingEntity and anything failing
        // m_6084_. With a null owner, only the last two tests remove candidates.
        List<Entity> hits = this.m_9236_().m_6249_(this, box,
                candidate -> candidate != this.owner && candidate instanceof LivingEntity && candidate.m_6084_());
        for (Entity entity : hits) {
            // Each target takes IMPACT_DAMAGE from a source pairing this block with its owner, and
            // the returned flag is ignored.
            entity.m_6469_(this.m_269291_().m_269390_(this, this.owner), IMPACT_DAMAGE);
        }

        // Shatter debris matching the thrown block.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Sends 36 particles of the carried state, spread 0.5 on each axis around a point 0.5
            // above the entity, at speed 0.15.
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, getBlockState()),
                    this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
                    36, 0.5D, 0.5D, 0.5D, 0.15D);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only the block state is written. The owner field is left out.
        tag.m_128365_("BlockState", NbtUtils.m_129202_(getBlockState()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Resolves the state through the level's block registry lookup, under the same key m_7380_
        // writes.
        setBlockState(NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_),
                tag.m_128469_("BlockState")));
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return 0.0f;
    }
}

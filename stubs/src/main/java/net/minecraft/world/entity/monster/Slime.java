// Stands in for the host's net.minecraft.world.entity.monster.Slime (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Slime extends Mob {
    private int size = 1;
    public float f_33584_;
    public float f_33585_;
    public float f_33586_;
    private boolean wasOnGround;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    /** Used when no attributes were registered for the type. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return Monster.m_33035_().m_22265_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // The real Slime also has random-turning and keep-jumping goals and its own hopping move
        // control, so here a slime with no target does not wander.
        this.f_21345_.m_25352_(2, new SlimeAttackGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> Math.abs(target.m_20186_() - this.m_20186_()) <= 4.0));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    /** Squashes on landing and stretches on take-off, easing back each tick (for drawing). */
    @Override
    public void m_8119_() {
        this.f_33584_ += (this.f_33586_ - this.f_33584_) * 0.5F;
        this.f_33585_ = this.f_33584_;
        super.m_8119_();
        if (this.m_20096_() && !this.wasOnGround) {
            // No landing particles or squish sound here, unlike the real Slime.
            this.f_33586_ = -0.5F;
        } else if (!this.m_20096_() && this.wasOnGround) {
            this.f_33586_ = 1.0F;
        }
        this.wasOnGround = this.m_20096_();
        this.f_33586_ *= 0.6F;
    }

    /** Size sets health (size squared), speed and attack damage; the hitbox scales with it. */
    public void m_7839_(int size, boolean resetHealth) {
        this.size = Math.max(1, Math.min(127, size));
        this.m_6210_();
        setBase(this.m_21051_(Attributes.f_22276_), this.size * this.size);
        setBase(this.m_21051_(Attributes.f_22279_), 0.2F + 0.1F * this.size);
        setBase(this.m_21051_(Attributes.f_22281_), this.size);
        if (resetHealth) {
            this.m_21153_(this.m_21233_());
        }
        this.f_21364_ = this.size;
    }

    private static void setBase(@Nullable AttributeInstance attribute, double value) {
        if (attribute != null) {
            attribute.m_22100_(value);
        }
    }

    public int m_33632_() {
        return this.size;
    }

    public boolean m_33633_() {
        return this.size <= 1;
    }

    protected boolean m_7483_() {
        return !this.m_33633_() && this.m_21515_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(0.255F * this.size);
    }

    /** Spawns as size 1, 2 or 4. */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // The real Slime may also step up one size, with a chance that grows with the difficulty's
        // special multiplier.
        this.m_7839_(1 << this.f_19796_.m_188503_(3), true);
        return super.m_6518_(level, difficulty, spawnType, groupData, tag);
    }

    /** A player touching a slime big enough to bite is hurt by it. */
    @Override
    public void m_6123_(Player player) {
        if (this.m_7483_()) {
            this.dealDamage(player);
        }
    }

    protected void dealDamage(LivingEntity target) {
        double reach = 0.6 * this.size;
        if (this.m_6084_() && this.m_20280_(target) < reach * reach && this.m_142582_(target)
                && target.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_))) {
            this.m_19970_(this, target);
        }
    }

    /** A dying slime bigger than 1 splits into 2 to 4 slimes of half its size. */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        if (!this.m_9236_().isClientSide && this.size > 1 && this.m_21224_()) {
            Component name = this.m_7770_();
            float spread = this.size / 4.0F;
            int count = 2 + this.f_19796_.m_188503_(3);
            for (int i = 0; i < count; i++) {
                Entity created = this.m_6095_().m_20615_(this.m_9236_());
                if (!(created instanceof Slime child)) {
                    continue;
                }
                if (this.m_21532_()) {
                    child.m_21530_();
                }
                child.m_6593_(name);
                child.m_21557_(this.m_21525_());
                child.m_20331_(this.m_20147_());
                child.m_7839_(this.size / 2, true);
                child.m_7678_(this.m_20185_() + ((i % 2) - 0.5F) * spread, this.m_20186_() + 0.5,
                        this.m_20189_() + ((i / 2) - 0.5F) * spread, this.f_19796_.m_188501_() * 360.0F, 0.0F);
                this.m_9236_().m_7967_(child);
            }
        }
        super.m_142687_(reason);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Unlike the real Slime, wasOnGround is neither saved nor loaded.
        tag.m_128405_("Size", this.size - 1);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_7839_(tag.m_128451_("Size") + 1, false);
    }

    /** Hops straight at the target, a jump every 10 to 30 ticks. */
    private static class SlimeAttackGoal extends Goal {
        private final Slime slime;
        private int jumpDelay;

        SlimeAttackGoal(Slime slime) {
            this.slime = slime;
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.slime.m_5448_();
            // Unlike the real goal, targets the slime cannot attack still count, and there is no
            // 300-tick limit after which the slime gives up.
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.slime.m_5448_();
            if (target != null) {
                this.slime.m_21563_().m_24960_(target, 10.0F, 10.0F);
                this.slime.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
                if (this.slime.m_20096_() && --this.jumpDelay <= 0) {
                    this.jumpDelay = 10 + this.slime.m_217043_().m_188503_(20);
                    this.slime.m_21569_().m_24901_();
                }
            }
        }
    }
}

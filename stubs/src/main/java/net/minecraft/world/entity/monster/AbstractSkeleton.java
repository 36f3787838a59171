// Stands in for the host's net.minecraft.world.entity.monster.AbstractSkeleton (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    private final RangedBowAttackGoal<AbstractSkeleton> bowGoal = new RangedBowAttackGoal<>(this, 1.0, 20, 15.0F);
    private final MeleeAttackGoal meleeGoal = new MeleeAttackGoal(this, 1.2, false);

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        this.m_32164_();
    }

    /** Used when no attributes were registered for the type. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return m_32166_().m_22265_();
    }

    @Override
    protected void m_8099_() {
        // The real skeleton also shelters from the sun, avoids wolves, looks around and targets
        // turtles.
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    public static AttributeSupplier.Builder m_32166_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25);
    }

    protected abstract SoundEvent m_7878_();

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(this.m_7878_(), 0.15F, 1.0F);
    }

    /** Spawns with a bow. */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        groupData = super.m_6518_(level, difficulty, spawnType, groupData, tag);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        this.m_32164_();
        return groupData;
    }

    /** A bow in hand means shooting from afar; anything else means melee. */
    public void m_32164_() {
        if (this.m_9236_() == null || this.m_9236_().isClientSide) {
            return;
        }
        this.f_21345_.m_25363_(this.meleeGoal);
        this.f_21345_.m_25363_(this.bowGoal);
        // The real skeleton checks either hand for the bow and lengthens the attack interval to 40
        // ticks below hard difficulty.
        this.f_21345_.m_25352_(4, this.m_21205_().m_150930_(Items.f_42411_) ? this.bowGoal : this.meleeGoal);
    }

    /** Shoots an arrow at the target, aimed a little high for the drop. */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        AbstractArrow arrow = this.m_7932_(new ItemStack(Items.f_42412_), velocity);
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Inaccuracy is fixed at 6; the real skeleton uses 14 minus four times the difficulty id,
        // and plays a shot sound.
        arrow.m_6686_(dx, dy + horizontal * 0.2, dz, 1.6F, 6.0F);
        this.m_9236_().m_7967_(arrow);
    }

    protected AbstractArrow m_7932_(ItemStack arrowStack, float velocity) {
        // Both arguments are ignored; the real skeleton's arrow also carries the shooter's
        // enchantment effects.
        return new Arrow(this.m_9236_(), this);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_32164_();
    }
}

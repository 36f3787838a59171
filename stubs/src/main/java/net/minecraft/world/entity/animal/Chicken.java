// Stands in for the host's net.minecraft.world.entity.animal.Chicken (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public int f_28231_;
    public boolean f_28232_;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
        this.f_28231_ = this.f_19796_.m_188503_(6000) + 6000;
    }

    /** Used when no attributes were registered for the type. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return m_28263_().m_22265_();
    }

    public static AttributeSupplier.Builder m_28263_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 4.0).m_22268_(Attributes.f_22279_, 0.25);
    }

    /**
     * The real Chicken also has a tempt goal at priority 3 and look goals at 6 and 7.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    /** An adult lays an egg every 6000 to 12000 ticks. */
    @Override
    public void m_8107_() {
        // Unlike the real Chicken, falling is not slowed and there is no wing-flap animation.
        super.m_8107_();
        if (!this.m_9236_().isClientSide && this.m_6084_() && !this.m_6162_() && !this.f_28232_ && --this.f_28231_ <= 0) {
            this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
            this.m_19998_(Items.f_42521_);
            this.f_28231_ = this.f_19796_.m_188503_(6000) + 6000;
        }
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Only this one item is food, where the real Chicken takes four kinds of seed.
        return stack.m_150930_(Items.f_42404_);
    }

    @Nullable
    @Override
    public Chicken m_142606_(ServerLevel level, AgeableMob partner) {
        return this.m_6095_().m_20615_(level) instanceof Chicken chicken ? chicken : null;
    }

    public boolean m_28264_() {
        return this.f_28232_;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsChickenJockey", this.f_28232_);
        tag.m_128405_("EggLayTime", this.f_28231_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_28232_ = tag.m_128471_("IsChickenJockey");
        if (tag.m_128441_("EggLayTime")) {
            this.f_28231_ = tag.m_128451_("EggLayTime");
        }
    }
}

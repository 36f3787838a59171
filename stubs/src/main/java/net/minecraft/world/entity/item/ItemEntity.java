// Stands in for the host's net.minecraft.world.entity.item.ItemEntity (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A stack lying in the world: falls, can be picked up by a touching player once its delay is over,
// vanishes after 6000 ticks, and is destroyed once it has taken 5 damage.
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_146922_(this.f_19796_.m_188501_() * 360.0F);
        this.m_20334_(this.f_19796_.m_188500_() * 0.2D - 0.1D, 0.2D, this.f_19796_.m_188500_() * 0.2D - 0.1D);
        this.item = stack;
    }

    public ItemStack m_32055_() {
        return this.item;
    }

    public void m_32010_(int delay) {
        this.pickupDelay = delay;
    }

    public void m_32060_() {
        this.pickupDelay = 10;
    }

    public boolean m_32063_() {
        return this.pickupDelay > 0;
    }

    @Override
    public void m_8119_() {
        if (this.item.m_41619_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.pickupDelay > 0) {
            this.pickupDelay--;
        }
        // Unlike the real ItemEntity, it never floats in water or lava and never merges with
        // nearby stacks.
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        Vec3 motion = this.m_20184_();
        // Real ground friction is the block's own friction times 0.98; 0.588 fits only default
        // blocks.
        double friction = this.m_20096_() ? 0.588D : 0.98D;
        this.m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98D, motion.f_82481_ * friction);
        // Forge's per-item lifespan and the never-despawn age are ignored here.
        if (++this.age >= 6000 && !this.m_9236_().isClientSide) {
            this.m_146870_();
        }
    }

    @Override
    public void m_6123_(Player player) {
        if (this.m_9236_().isClientSide || this.pickupDelay > 0 || this.item.m_41619_()) {
            return;
        }
        int before = this.item.m_41613_();
        if (player.m_150109_().m_36054_(this.item)) {
            player.m_7938_(this, before);
        }
        if (this.item.m_41619_()) {
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6097_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The real ItemEntity also refuses damage its stack cannot take, such as explosions for a
        // nether star.
        if (this.m_6673_(source)) {
            return false;
        }
        this.health -= amount;
        if (this.health <= 0.0F) {
            this.m_146870_();
        }
        return true;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) this.age);
        tag.m_128376_("PickupDelay", (short) this.pickupDelay);
        if (!this.item.m_41619_()) {
            tag.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.age = tag.m_128448_("Age");
        this.pickupDelay = tag.m_128448_("PickupDelay");
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (this.item.m_41619_()) {
            this.m_146870_();
        }
    }
}

// Stands in for the host's net.minecraft.world.entity.projectile.ThrowableItemProjectile (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    /**
     * The item is a plain field, so a client copy shows only the default item; Minecraft keeps it
     * in synced entity data so clients draw the thrown item.
     */
    private ItemStack item = ItemStack.f_41583_;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the thrower's eyes, owned by the thrower. */
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_5602_(shooter);
    }

    public void m_37446_(ItemStack stack) {
        this.item = stack.m_255036_(1);
    }

    protected abstract Item m_7881_();

    protected ItemStack m_37454_() {
        return this.item;
    }

    @Override
    public ItemStack m_7846_() {
        return this.item.m_41619_() ? new ItemStack(this.m_7881_()) : this.item;
    }

    /** Flies by its movement, hits what is in the way, then slows a little and falls. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = this.hitOnMove();
        if (hit.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hit);
        }
        if (this.m_213877_()) {
            return;
        }
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        double drag = this.m_20069_() ? 0.8 : 0.99;
        this.m_20334_(motion.f_82479_ * drag, motion.f_82480_ * drag - (this.m_20068_() ? 0.0 : 0.03), motion.f_82481_ * drag);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (!this.item.m_41619_()) {
            tag.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.item = tag.m_128441_("Item") ? ItemStack.m_41712_(tag.m_128469_("Item")) : ItemStack.f_41583_;
    }
}

/*
 * Moves a mob with an empty main hand to the nearest wanted item lying in range and takes one item
 * of it into that hand. m_8036_ scans at most once per cooldown, findItem chooses the nearest
 * match, and m_8037_ walks toward it and grabs once close. The goal ends when the hand is filled
 * or the item entity is gone, so filling the hand is what stops it; no separate done flag is kept.
 */
package com.wellevo.primitive_mobs.entity.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/** Pick up a wanted item lying on the ground into the main hand. */
public class GrabItemFromFloorGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final Predicate<ItemStack> wanted;
    private final double searchRange;
    private ItemEntity target;
    /**
     * Counted down in m_8036_; at 0 the first check scans at once, because --0 gives -1, which is
     * not above 0.
     */
    private int searchCooldown;

    public GrabItemFromFloorGoal(PathfinderMob mob, double speed, Predicate<ItemStack> wanted, double searchRange) {
        this.mob = mob;
        this.speed = speed;
        this.wanted = wanted;
        this.searchRange = searchRange;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // A filled hand means nothing to do, and it keeps a held item from being overwritten.
        if (!this.mob.m_21205_().m_41619_()) {
            return false;
        }
        if (--this.searchCooldown > 0) {
            return false;
        }
        // Reset before the scan, so failed scans are throttled too.
        this.searchCooldown = this.m_186073_(20);
        this.target = this.findItem();
        return this.target != null;
    }

    @Override
    public boolean m_8045_() {
        return this.target != null && this.target.m_6084_() && this.mob.m_21205_().m_41619_();
    }

    @Override
    public void m_8041_() {
        this.target = null;
        // Stops the path so the mob does not keep walking to an item that is gone.
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.target, 30.0f, 30.0f);
        this.mob.m_21573_().m_5624_(this.target, this.speed);
        if (this.mob.m_20280_(this.target) < 1.5) {
            // Splits one item off the ground stack; the rest stays on the floor.
            ItemStack stack = this.target.m_32055_().m_41620_(1);
            this.mob.m_8061_(EquipmentSlot.MAINHAND, stack);
            this.mob.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
            this.mob.m_7938_(this.target, 1);
            // The entity is removed only once its stack is used up, so a larger stack stays for
            // later.
            if (this.target.m_32055_().m_41619_()) {
                this.target.m_146870_();
            }
            this.mob.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    private ItemEntity findItem() {
        // The search box is the mob's box grown by searchRange on two axes and by 4 on the other,
        // holding only live entities whose stack passes wanted.
        AABB box = this.mob.m_20191_().m_82377_(this.searchRange, 4.0, this.searchRange);
        List<ItemEntity> items = this.mob.m_9236_().m_6443_(ItemEntity.class, box,
                entity -> entity.m_6084_() && this.wanted.test(entity.m_32055_()));
        ItemEntity closest = null;
        double best = Double.MAX_VALUE;
        // A linear scan keeps the smallest distance, and ties keep the first entity found; an
        // empty list returns null, so m_8036_ fails.
        for (ItemEntity item : items) {
            double dist = this.mob.m_20280_(item);
            if (dist < best) {
                best = dist;
                closest = item;
            }
        }
        return closest;
    }
}

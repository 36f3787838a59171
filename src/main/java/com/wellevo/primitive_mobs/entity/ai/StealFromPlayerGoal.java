/*
 * Sends a mob with an empty main hand after the nearest player in range who holds a wanted item,
 * and once close takes one of that item into the mob's main hand. The targeting conditions include
 * the inventory test, so the level search itself filters players. m_8036_ searches at most once
 * per searchCooldown, m_8045_ checks again once per recheckCooldown that the victim still has
 * loot, and filling the hand ends the goal.
 */
package com.wellevo.primitive_mobs.entity.ai;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Approach a nearby player carrying an item the mob wants and take one of it into the main hand.
 */
public class StealFromPlayerGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final Predicate<ItemStack> wanted;
    private final TargetingConditions targeting;
    private Player victim;
    private int searchCooldown;
    /**
     * Between rechecks m_8045_ reports true without scanning the inventory.
     */
    private int recheckCooldown;

    public StealFromPlayerGoal(PathfinderMob mob, double speed, Predicate<ItemStack> wanted, double range) {
        this.mob = mob;
        this.speed = speed;
        this.wanted = wanted;
        // The predicate casts to Player; these conditions are passed only to the player search in
        // m_8036_.
        this.targeting = TargetingConditions.m_148353_().m_26883_(range)
                .m_26888_(entity -> this.carriesLoot((Player)entity));
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // A filled hand means nothing to do and keeps a held item from being overwritten.
        if (!this.mob.m_21205_().m_41619_()) {
            return false;
        }
        if (--this.searchCooldown > 0) {
            return false;
        }
        // Reset before the search, so failed searches are throttled too.
        this.searchCooldown = this.m_186073_(20);
        this.victim = this.mob.m_9236_().m_45946_(this.targeting, this.mob);
        return this.victim != null;
    }

    @Override
    public boolean m_8045_() {
        // The cheap checks run on every call; the inventory scan runs only when recheckCooldown
        // runs out, starting with the first call, since it begins at 0.
        if (this.victim == null || !this.victim.m_6084_() || !this.mob.m_21205_().m_41619_()) {
            return false;
        }
        if (--this.recheckCooldown > 0) {
            return true;
        }
        this.recheckCooldown = this.m_186073_(10);
        return this.carriesLoot(this.victim);
    }

    @Override
    public void m_8041_() {
        this.victim = null;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.victim, 30.0f, 30.0f);
        this.mob.m_21573_().m_5624_(this.victim, this.speed);
        // Compared with 1.5 squared, or 2.25, like the other squared range checks here.
        if (this.mob.m_20280_(this.victim) < 1.5 * 1.5) {
            this.steal();
        }
    }

    private boolean carriesLoot(Player player) {
        return this.findSlot(player) >= 0;
    }

    private int findSlot(Player player) {
        // Returns the first matching slot in inventory order, or -1 when none matches.
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            if (this.wanted.test(player.m_150109_().m_8020_(slot))) {
                return slot;
            }
        }
        return -1;
    }

    private void steal() {
        int slot = this.findSlot(this.victim);
        // The inventory may have changed since the last recheck; with no match nothing is taken
        // this tick.
        if (slot < 0) {
            return;
        }
        // Takes one item off the player's stack; the rest of that stack stays with the player.
        ItemStack stolen = this.victim.m_150109_().m_8020_(slot).m_41620_(1);
        this.mob.m_8061_(EquipmentSlot.MAINHAND, stolen);
        this.mob.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
        this.mob.m_5496_(SoundEvents.f_12019_, 0.5f, 1.6f);
    }
}

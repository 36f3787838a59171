// Stands in for the host's net.minecraft.world.entity.npc.Villager (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

/** A villager without a profession: it has no trades of its own. */
public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7604_() {
    }

    /**
     * Does nothing; vanilla adds trade experience and may drop an orb.
     */
    @Override
    protected void m_8058_(MerchantOffer offer) {
    }

    @Nullable
    @Override
    public Villager m_142606_(ServerLevel level, AgeableMob partner) {
        return this.m_6095_().m_20615_(level) instanceof Villager villager ? villager : null;
    }
}

// Stands in for the host's net.minecraft.world.entity.npc.AbstractVillager (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements Merchant {
    @Nullable
    private Player tradingPlayer;
    @Nullable
    protected MerchantOffers f_35261_;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    /** Used when no attributes were registered for the type. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return Mob.m_21552_().m_22265_();
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Nullable
    @Override
    public Player m_7962_() {
        return this.tradingPlayer;
    }

    public boolean m_35306_() {
        return this.tradingPlayer != null;
    }

    /** The offers, filled by m_7604_ the first time they are asked for. */
    @Override
    public MerchantOffers m_6616_() {
        if (this.f_35261_ == null) {
            this.f_35261_ = new MerchantOffers();
            this.m_7604_();
        }
        return this.f_35261_;
    }

    /** A trade was made: the offer counts a use and the merchant is rewarded. */
    @Override
    public void m_6996_(MerchantOffer offer) {
        // Vanilla also triggers the trade advancement for a server player here; this stub does
        // not.
        offer.m_45374_();
        this.m_8058_(offer);
    }

    protected abstract void m_8058_(MerchantOffer offer);

    protected abstract void m_7604_();

    @Override
    public SoundEvent m_7596_() {
        return null;
    }

    protected SoundEvent m_6068_(boolean success) {
        return null;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.m_7189_(null);
    }
}

// Stands in for the host's net.minecraft.world.item.trading.Merchant (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public interface Merchant {
    void m_7189_(@Nullable Player player);

    @Nullable
    Player m_7962_();

    MerchantOffers m_6616_();

    void m_6996_(MerchantOffer offer);

    SoundEvent m_7596_();

    /** No screen in the stand-in: the player becomes the trading partner and the offers are made ready. */
    default void m_45301_(Player player, Component title, int level) {
        this.m_7189_(player);
        this.m_6616_();
    }
}

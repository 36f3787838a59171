// Stands in for the host's net.minecraft.world.item.trading.MerchantOffers (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.trading;

public class MerchantOffers extends java.util.ArrayList<MerchantOffer> {
}

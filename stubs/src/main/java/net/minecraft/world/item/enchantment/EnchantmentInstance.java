// Stands in for the host's net.minecraft.world.item.enchantment.EnchantmentInstance (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
    public final Enchantment f_44947_;
    public final int f_44948_;

    public EnchantmentInstance(Enchantment enchantment, int level) {
        this.f_44947_ = enchantment;
        this.f_44948_ = level;
    }
}

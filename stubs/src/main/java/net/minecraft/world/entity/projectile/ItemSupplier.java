// Stands in for the host's net.minecraft.world.entity.projectile.ItemSupplier (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}

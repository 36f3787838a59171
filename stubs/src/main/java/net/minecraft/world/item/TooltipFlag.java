// Stands in for the host's net.minecraft.world.item.TooltipFlag (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag f_256752_ = () -> false;

    /** isAdvanced */
    boolean m_7050_();
}

// Stands in for the host's net.minecraft.world.entity.PlayerRideableJumping (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void m_7888_(int power);

    boolean m_7132_();

    void m_7199_(int power);

    void m_8012_();

}

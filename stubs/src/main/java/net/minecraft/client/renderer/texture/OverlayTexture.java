// Stands in for the host's net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10); // NO_OVERLAY

    // u: white flash progress 0..1 as 0..15
    public static int m_118088_(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    // v: red hurt tint row
    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    // pack
    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }

}

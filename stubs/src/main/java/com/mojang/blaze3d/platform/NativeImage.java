// Stands in for the host's com.mojang.blaze3d.platform.NativeImage (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package com.mojang.blaze3d.platform;

/** An image whose pixels are ABGR ints (alpha in the top byte, red in the low byte), row by row; a new one is fully transparent. */
public class NativeImage {
    private final int width;
    private final int[] pixels;

    /**
     * Ignores clear; Minecraft leaves uncleared native pixels undefined.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    // getPixelRGBA(int, int)
    public int m_84985_(int x, int y) {
        return pixels[x + y * width];
    }

    // setPixelRGBA(int, int, int)
    public void m_84988_(int x, int y, int color) {
        pixels[x + y * width] = color;
    }
}

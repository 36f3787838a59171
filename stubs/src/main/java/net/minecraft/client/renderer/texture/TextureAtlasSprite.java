// Stands in for the host's net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.texture;

/** A sprite holds its pixels as ARGB ints, row by row; a new sprite is 16x16 and fully transparent. */
public class TextureAtlasSprite {
    private int[] pixels = new int[16 * 16];

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }
}

// Stands in for the host's net.minecraft.client.renderer.texture.SpriteContents (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** The image behind a sprite. */
public class SpriteContents {
    private final int width, height;
    private final NativeImage originalImage;

    public SpriteContents(int width, int height) {
        this.width = width;
        this.height = height;
        this.originalImage = new NativeImage(width, height, true);
    }

    // width()
    public int m_246492_() {
        return width;
    }

    // height()
    public int m_245330_() {
        return height;
    }

    public NativeImage getOriginalImage() {
        return originalImage;
    }
}

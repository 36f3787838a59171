package com.wellevo.primitive_mobs.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.item.ItemStack;

/**
 * Works out the average colour of an item as the client draws it, from the sprite of the item's
 * model.
 */
public final class ItemColorSampler {
    /**
     * White, the colour a Treasure Slime starts with and the target it keeps while its hand is
     * empty, so an empty hand leaves the gel untinted.
     */
    private static final int DEFAULT_COLOR = 0xFFFFFF;

    /**
     * Returns the mean 0xRRGGBB of the sprite's non-transparent pixels. Fully transparent pixels
     * are the background around the item's shape and are skipped; a sprite with none left gives
     * DEFAULT_COLOR.
     */
    public static int averageColor(ItemStack stack) {
        if (stack.m_41619_()) return DEFAULT_COLOR;
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91291_().m_115103_().m_109406_(stack).getParticleIcon();
        // Pixels are packed ARGB, alpha in the top byte.
        int[] pixels = sprite.getPixels();
        long red = 0, green = 0, blue = 0;
        int count = 0;
        for (int pixel : pixels) {
            if ((pixel >>> 24) == 0) continue;
            red += (pixel >> 16) & 0xFF;
            green += (pixel >> 8) & 0xFF;
            blue += pixel & 0xFF;
            count++;
        }
        if (count == 0) return DEFAULT_COLOR;
        return (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
    }

    /**
     * Holds only a static helper and is never instantiated.
     */
    private ItemColorSampler() {
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.SpriteContents;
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
        // The colour is read from the sprite the item's baked model gives. Only that one sprite
        // counts, not any other model layers.
        SpriteContents contents = Minecraft.m_91087_().m_91291_().m_115103_().m_109406_(stack).m_6160_().m_245424_();
        NativeImage image = contents.getOriginalImage();
        // The sums are longs, so the channel totals of even a large sprite cannot overflow.
        long red = 0, green = 0, blue = 0;
        int count = 0;
        // Only one frame's width by height is read, so an animated sprite is sampled from its
        // first frame.
        for (int y = 0; y < contents.m_245330_(); y++) {
            for (int x = 0; x < contents.m_246492_(); x++) {
                // Pixels are packed ABGR: alpha in the top byte, red in the low byte.
                int pixel = image.m_84985_(x, y);
                if ((pixel >>> 24) == 0) continue;
                red += pixel & 0xFF;
                green += (pixel >> 8) & 0xFF;
                blue += (pixel >> 16) & 0xFF;
                count++;
            }
        }
        if (count == 0) return DEFAULT_COLOR;
        // Integer division floors each mean. For example, red values 255 and 0 over two pixels
        // give 127.
        return (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
    }

    /**
     * Holds only a static helper and is never instantiated.
     */
    private ItemColorSampler() {
    }
}

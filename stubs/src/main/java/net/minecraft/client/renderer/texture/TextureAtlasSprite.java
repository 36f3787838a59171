// Stands in for the host's net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.texture;

/** A new sprite is 16x16 and fully transparent. */
public class TextureAtlasSprite {
    private final SpriteContents contents = new SpriteContents(16, 16);

    // contents()
    public SpriteContents m_245424_() {
        return contents;
    }
}

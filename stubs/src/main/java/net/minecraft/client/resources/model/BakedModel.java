// Stands in for the host's net.minecraft.client.resources.model.BakedModel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    // getParticleIcon()
    TextureAtlasSprite m_6160_();
}

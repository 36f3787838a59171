// Stands in for the host's net.minecraft.client.renderer.RenderType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A render type here is just its name and the texture it draws with. */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public ResourceLocation texture() {
        return texture;
    }

    // entityCutout
    public static RenderType m_110446_(ResourceLocation texture) {
        // New each call, unlike the real factory, which caches one per texture.
        return new RenderType("entity_cutout", texture);
    }

    // entityCutoutNoCull
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    // entityTranslucent
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    // eyes
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    // energySwirl: the texture scrolls by the given offsets
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
        // The offsets are dropped here; the real render type scrolls the texture by them.
        return new RenderType("energy_swirl", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * A mob renderer with one fixed texture, shared by the renderers that need nothing more than a
 * model, a shadow and a texture (plus whatever layers they add).
 */
public class SimpleMobRenderer<T extends Mob, M extends EntityModel<T>> extends MobRenderer<T, M> {
    private final ResourceLocation texture;

    /**
     * The texture is given relative to the entity texture folder and without the extension, so
     * "yeti/yeti" names primitive_mobs:textures/entity/yeti/yeti.png.
     */
    public SimpleMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius, String texture) {
        super(context, model, shadowRadius);
        // The location is built once, so every render returns the same one. The file must exist
        // under the mod's entity texture folder, or the mob draws with the missing texture.
        this.texture = PrimitiveMobs.id("textures/entity/" + texture + ".png");
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.texture;
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.GroveSpriteModel;
import com.wellevo.primitive_mobs.client.renderer.layer.GroveSpriteLeavesLayer;
import com.wellevo.primitive_mobs.client.renderer.layer.GroveSpriteStumpLayer;
import com.wellevo.primitive_mobs.entity.passive.GroveSprite;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The grove sprite: the base texture (face and limbs), then the stump in its log colour and the
 * leaves in their colour. The model raises the arms while the sprite begs.
 */
public class GroveSpriteRenderer extends SimpleMobRenderer<GroveSprite, GroveSpriteModel<GroveSprite>> {
    /**
     * The 0.3 shadow is unaffected by the half-scale pose below, which scales only what the model
     * and layers draw.
     */
    public GroveSpriteRenderer(EntityRendererProvider.Context context) {
        super(context, new GroveSpriteModel<>(context.m_174023_(GroveSpriteModel.LAYER)), 0.3F,
                "grovesprite/grovesprite");
        // Layers draw in the order they are added, so the leaves go over the stump. Swapping these
        // two lines would hide leaf pixels under the stump.
        this.m_115326_(new GroveSpriteStumpLayer(this, context));
        this.m_115326_(new GroveSpriteLeavesLayer(this, context));
    }

    @Override
    protected void m_7546_(GroveSprite entity, PoseStack poseStack, float partialTick) {
        // The models are built at twice size; at half the sprite stands about one block tall,
        // the height of its hit box. The layers draw inside this scale too.
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
    }
}

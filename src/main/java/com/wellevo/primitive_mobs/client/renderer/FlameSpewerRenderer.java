/*
 * Draws the flame spewer through SimpleMobRenderer, using its own model, a shadow radius of 0.8
 * and one fixed texture. It then adds the glow layer, which the living-entity renderer draws after
 * the base model pass.
 */
package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.FlameSpewerModel;
import com.wellevo.primitive_mobs.client.renderer.layer.FlameSpewerGlowLayer;
import com.wellevo.primitive_mobs.entity.monster.FlameSpewer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class FlameSpewerRenderer extends SimpleMobRenderer<FlameSpewer, FlameSpewerModel<FlameSpewer>> {
    public FlameSpewerRenderer(EntityRendererProvider.Context context) {
        // The model is baked from its layer definition, which the renderer context supplies.
        super(context, new FlameSpewerModel<>(context.m_174023_(FlameSpewerModel.LAYER)), 0.8F,
                "flamespewer/flamespewer");
        // The lava glow redraws the body over the base texture.
        this.m_115326_(new FlameSpewerGlowLayer(this, context));
    }
}

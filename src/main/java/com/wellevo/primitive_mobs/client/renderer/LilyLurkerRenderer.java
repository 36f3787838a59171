/*
 * Draws the lily lurker through SimpleMobRenderer, using its own model baked from the renderer
 * context, a shadow radius of 0.5 and one fixed texture, with no extra layers.
 */
package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.LilyLurkerModel;
import com.wellevo.primitive_mobs.entity.monster.LilyLurker;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class LilyLurkerRenderer extends SimpleMobRenderer<LilyLurker, LilyLurkerModel<LilyLurker>> {
    public LilyLurkerRenderer(EntityRendererProvider.Context context) {
        super(context, new LilyLurkerModel<>(context.m_174023_(LilyLurkerModel.LAYER)), 0.5F, "lilylurker/lilylurker");
    }
}

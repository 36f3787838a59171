/*
 * Draws the blazing juggernaut through SimpleMobRenderer, using its own model, a shadow radius of
 * 0.8 and one fixed texture, with no layers added.
 */
package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.BlazingJuggernautModel;
import com.wellevo.primitive_mobs.entity.monster.BlazingJuggernaut;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BlazingJuggernautRenderer extends SimpleMobRenderer<BlazingJuggernaut, BlazingJuggernautModel<BlazingJuggernaut>> {
    public BlazingJuggernautRenderer(EntityRendererProvider.Context context) {
        // The texture name gets textures/entity/ put in front and .png added after.
        super(context, new BlazingJuggernautModel<>(context.m_174023_(BlazingJuggernautModel.LAYER)), 0.8F,
                "blazingjuggernaut/blazingjuggernaut");
    }
}

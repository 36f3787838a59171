/*
 * Draws the harpy through SimpleMobRenderer, using its own baked model, a shadow radius of 0.5 and
 * one fixed texture, with no layers added.
 */
package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.HarpyModel;
import com.wellevo.primitive_mobs.entity.monster.Harpy;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class HarpyRenderer extends SimpleMobRenderer<Harpy, HarpyModel<Harpy>> {
    public HarpyRenderer(EntityRendererProvider.Context context) {
        super(context, new HarpyModel<>(context.m_174023_(HarpyModel.LAYER)), 0.5F, "harpy/harpy");
    }
}

/*
 * Renders the Yeti through SimpleMobRenderer, passing its baked model layer, a 0.9 shadow radius
 * and the "yeti/yeti" name.
 */
package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.YetiModel;
import com.wellevo.primitive_mobs.entity.monster.Yeti;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class YetiRenderer extends SimpleMobRenderer<Yeti, YetiModel<Yeti>> {
    public YetiRenderer(EntityRendererProvider.Context context) {
        super(context, new YetiModel<>(context.m_174023_(YetiModel.LAYER)), 0.9f, "yeti/yeti");
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.SheepmanModel;
import com.wellevo.primitive_mobs.client.renderer.layer.SheepmanWoolLayer;
import com.wellevo.primitive_mobs.entity.passive.Sheepman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The sheepman: the villager-shaped body, and the fleece in its dye colour from the wool layer
 * until it is sheared.
 */
public class SheepmanRenderer extends SimpleMobRenderer<Sheepman, SheepmanModel<Sheepman>> {
    public SheepmanRenderer(EntityRendererProvider.Context context) {
        // The body and the fleece share one texture sheet, the one the wool layer names.
        super(context, new SheepmanModel<>(context.m_174023_(SheepmanModel.LAYER)), 0.5F, "villager/sheepman");
        // The wool layer is added after the base, so the fleece is drawn over the body.
        this.m_115326_(new SheepmanWoolLayer(this, context));
    }
}

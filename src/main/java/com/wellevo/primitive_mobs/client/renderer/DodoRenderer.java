package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.DodoModel;
import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.entity.passive.Dodo;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;

/**
 * The dodo, with the breeding item it holds drawn in its beak.
 */
public class DodoRenderer extends SimpleMobRenderer<Dodo, DodoModel<Dodo>> {
    /**
     * The 0.4 shadow is fixed. The layer reads the head part through a supplier on each draw, so
     * the item follows the head's pose. It is drawn at half size.
     */
    public DodoRenderer(EntityRendererProvider.Context context) {
        super(context, new DodoModel<>(context.m_174023_(DodoModel.LAYER)), 0.4F, "dodo/dodo");
        // The item sits at the beak tip: 0.35 forward of the head pivot and 0.25 up, laid flat
        // across it.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().head(),
                LivingEntity::m_21205_,
                new float[]{90f, 0f, 0f},
                new float[]{0f, -0.25f, -0.35f},
                0.5f));
    }
}

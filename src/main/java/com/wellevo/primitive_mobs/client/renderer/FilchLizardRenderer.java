package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.FilchLizardModel;
import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.entity.passive.FilchLizard;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;

/**
 * The filch lizard, with the item it carries drawn in its jaws.
 */
public class FilchLizardRenderer extends SimpleMobRenderer<FilchLizard, FilchLizardModel<FilchLizard>> {
    /**
     * The lizard carries the main-hand stack at 0.6 scale. The head is read through a supplier on
     * each draw, so the item tracks the jaws as the head turns.
     */
    public FilchLizardRenderer(EntityRendererProvider.Context context) {
        super(context, new FilchLizardModel<>(context.m_174023_(FilchLizardModel.LAYER)), 0.3F, "filchlizard/filchlizard");
        // The carried item is held at the snout, 0.3 forward of the head pivot, laid flat.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().head(),
                LivingEntity::m_21205_,
                new float[]{90f, 0f, 0f},
                new float[]{0f, 0.05f, -0.3f},
                0.6f));
    }
}

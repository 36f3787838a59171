package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.ChameleonModel;
import com.wellevo.primitive_mobs.entity.passive.Chameleon;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The chameleon, drawn in the colour it has taken from the ground.
 */
public class ChameleonRenderer extends SimpleMobRenderer<Chameleon, ChameleonModel<Chameleon>> {
    /**
     * The model is tinted for each entity at draw time, so one texture serves every colour a
     * chameleon takes.
     */
    public ChameleonRenderer(EntityRendererProvider.Context context) {
        super(context, new ChameleonModel<>(context.m_174023_(ChameleonModel.LAYER)), 0.4F, "chameleon/chameleon");
    }

    @Override
    public void m_7392_(Chameleon entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The tint is set before every draw, since one model serves every chameleon.
        this.m_7200_().setColor(entity.getDisplayColor());
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}

/*
 * Draws a sheepman's tinted fleece in two passes over its body. Nothing is drawn when isSheared or
 * m_20145_ is true. Otherwise the layer's own SheepmanModel is passed to the parent model's
 * m_102624_ and run through the two per-entity calls. The fleece colour is looked up through
 * Sheep.m_29829_, and the model is drawn twice: once in folded-arms mode at normal size, then once
 * in wool mode scaled up.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.client.model.SheepmanModel;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.passive.Sheepman;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.animal.Sheep;

public class SheepmanWoolLayer extends RenderLayer<Sheepman, SheepmanModel<Sheepman>> {
    private static final RenderType RENDER_TYPE =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/villager/sheepman.png"));
    /**
     * Kept apart from the parent's model because this layer switches the copy's mode twice per
     * render.
     */
    private final SheepmanModel<Sheepman> model;

    public SheepmanWoolLayer(RenderLayerParent<Sheepman, SheepmanModel<Sheepman>> parent,
                              EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new SheepmanModel<>(ctx.m_174023_(SheepmanModel.LAYER));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       Sheepman entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The early return comes before any model call, so a skipped frame leaves the copy in
        // whatever mode the last drawn frame set.
        if (entity.isSheared() || entity.m_20145_()) return;
        this.m_117386_().m_102624_(this.model);
        this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float[] color = Sheep.m_29829_(entity.getFleeceColor());
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);

        // Each render sets folded arms first, so the wool mode left over from the previous frame
        // never reaches the first draw.
        this.model.showFoldedArms();
        this.model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                color[0], color[1], color[2], 1.0f);
        // Switched only after the first draw has been issued; the scaled second draw uses this
        // mode.
        this.model.showWool();

        // Wool is drawn slightly enlarged around the body.
        poseStack.m_85836_();
        // Scales 1.1 on every axis, so a part 8 units wide is drawn 8.8 wide. The push and pop
        // around this call keep the scale out of later layers.
        poseStack.m_85841_(1.1f, 1.1f, 1.1f);
        this.model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                color[0], color[1], color[2], 1.0f);
        poseStack.m_85849_();
    }
}

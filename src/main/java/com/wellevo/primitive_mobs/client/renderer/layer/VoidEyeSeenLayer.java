/*
 * Draws an extra pass of the void eye only while it has a beam target. The layer keeps its own
 * VoidEyeModel with the body hidden and passes it to the parent model's m_102624_. It hides the
 * body again and runs the two per-entity calls. It then draws the copy with the voideye_seen
 * texture, through the render type from m_110488_, at a fixed light value.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.client.model.VoidEyeModel;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.VoidEye;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class VoidEyeSeenLayer extends RenderLayer<VoidEye, VoidEyeModel<VoidEye>> {
    private static final RenderType RENDER_TYPE =
            RenderType.m_110488_(PrimitiveMobs.id("textures/entity/voideye/voideye_seen.png"));
    private final VoidEyeModel<VoidEye> model;

    public VoidEyeSeenLayer(RenderLayerParent<VoidEye, VoidEyeModel<VoidEye>> parent,
                             EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new VoidEyeModel<>(ctx.m_174023_(VoidEyeModel.LAYER));
        // The body is hidden here and again on each render.
        this.model.setBodyVisible(false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       VoidEye entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Frames without a beam target draw nothing and leave the copy unchanged.
        if (!entity.hasBeamTarget()) return;
        this.m_117386_().m_102624_(this.model);
        // Reapplied after the parent-model call and before the per-entity calls, so the body is
        // hidden at draw time whatever state the copy was in.
        this.model.setBodyVisible(false);
        this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        // A fixed light value takes the place of packedLight, so the entity's surroundings do not
        // change how bright this pass is. The tint stays white.
        this.model.m_7695_(poseStack, consumer, 15728640, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}

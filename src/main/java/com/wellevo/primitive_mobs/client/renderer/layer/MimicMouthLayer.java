/*
 * Draws the mimic's chest and teeth from their own texture on top of the main body. The layer
 * keeps a second MimicModel and passes it to the parent model's m_102624_. It then runs the two
 * per-entity calls with the renderer's arguments and switches chest and teeth on. Finally it draws
 * the copy untinted at the entity's light.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.client.model.MimicModel;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class MimicMouthLayer extends RenderLayer<Mimic, MimicModel<Mimic>> {
    private static final RenderType RENDER_TYPE =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/mimic/chest.png"));
    /**
     * Separate from the parent's model, so the visibility switches set here stay on this copy.
     */
    private final MimicModel<Mimic> model;

    public MimicMouthLayer(RenderLayerParent<Mimic, MimicModel<Mimic>> parent, EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new MimicModel<>(ctx.m_174023_(MimicModel.LAYER));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       Mimic entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_117386_().m_102624_(this.model);
        this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Set on every render after the per-entity calls rather than once in the constructor.
        // Whatever those calls or the parent-model call leave, both parts are shown when this copy
        // is drawn.
        this.model.setChestVisible(true);
        this.model.setTeethVisible(true);
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        // A white tint at full alpha leaves the chest texture as drawn.
        this.model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}

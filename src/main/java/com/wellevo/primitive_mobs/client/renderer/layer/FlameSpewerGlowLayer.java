/*
 * Draws a second, fully lit pass of the flame spewer's body with a lava texture over the normal
 * render. The layer keeps its own FlameSpewerModel with the tentacles hidden. Each render first
 * hands that model to the parent model's m_102624_, then runs the two per-entity model calls with
 * the renderer's own animation arguments. Finally it draws the copy through the shared render type
 * with a plain white tint.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.client.model.FlameSpewerModel;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.FlameSpewer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class FlameSpewerGlowLayer extends RenderLayer<FlameSpewer, FlameSpewerModel<FlameSpewer>> {
    /**
     * Built once for the class and shared by every layer instance; each render asks the buffer
     * source for a consumer of this type.
     */
    private static final RenderType RENDER_TYPE =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/flamespewer/flamespewer_lava.png"));
    private final FlameSpewerModel<FlameSpewer> model;

    public FlameSpewerGlowLayer(RenderLayerParent<FlameSpewer, FlameSpewerModel<FlameSpewer>> parent, EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new FlameSpewerModel<>(ctx.m_174023_(FlameSpewerModel.LAYER));
        // Set only here: this model belongs to this layer alone, so the tentacles stay hidden on
        // every later render.
        this.model.setTentaclesVisible(false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       FlameSpewer entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The parent-model call comes first, then the two per-entity calls take the renderer's
        // arguments unchanged, so this copy gets its state from the same entity and frame as the
        // body under it.
        this.m_117386_().m_102624_(this.model);
        this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        // 15728880 is full sky and block light, so the lava glows whatever the light around it.
        this.model.m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}

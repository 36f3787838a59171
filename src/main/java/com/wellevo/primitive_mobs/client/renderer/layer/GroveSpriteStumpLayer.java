/*
 * Draws the grove sprite's stump as a tinted copy of its own body model. The layer builds a
 * separate GroveSpriteModel from the same model layer. On each render it passes that copy to the
 * parent model's m_102624_ and runs the two per-entity model calls with the renderer's animation
 * arguments. It then draws the copy with the stump texture, tinted by getLogColor.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.client.model.GroveSpriteModel;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.passive.GroveSprite;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class GroveSpriteStumpLayer extends RenderLayer<GroveSprite, GroveSpriteModel<GroveSprite>> {
    private static final RenderType RENDER_TYPE =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/grovesprite/grovestump.png"));
    /**
     * A second instance, distinct from the parent's model, so this layer can draw the stump
     * texture without touching the parent's own draw.
     */
    private final GroveSpriteModel<GroveSprite> model;

    public GroveSpriteStumpLayer(RenderLayerParent<GroveSprite, GroveSpriteModel<GroveSprite>> parent, EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new GroveSpriteModel<>(ctx.m_174023_(GroveSpriteModel.LAYER));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       GroveSprite entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Must come before the two per-entity calls, which then act on this copy with the same
        // arguments the parent received.
        this.m_117386_().m_102624_(this.model);
        this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Read as 0xRRGGBB: for 0x6B4F2A the tint is about 0.42, 0.31 and 0.16, with alpha fixed
        // at 1.
        int color = entity.getLogColor();
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        this.model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                ((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
    }
}

/*
 * Draws the grove sprite's leaves over its body, tinted by a colour taken from the entity. Each
 * render picks one of two textures by isCinder and unpacks getLeavesColor as 0xRRGGBB into red,
 * green and blue factors. It then draws the layer's own GroveSpriteLeavesModel with them at the
 * given light. The leaves model gets no parent-model or per-entity pose calls here; only texture
 * and tint change per entity.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.client.model.GroveSpriteLeavesModel;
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

public class GroveSpriteLeavesLayer extends RenderLayer<GroveSprite, GroveSpriteModel<GroveSprite>> {
    /**
     * Both render types are built once per class, but the choice between them is made on every
     * render, so a change to isCinder shows on the next frame.
     */
    private static final RenderType LEAVES =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/grovesprite/groveleaf.png"));
    private static final RenderType CINDER_LEAVES =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/grovesprite/cinderleaf.png"));
    private final GroveSpriteLeavesModel<GroveSprite> model;

    public GroveSpriteLeavesLayer(RenderLayerParent<GroveSprite, GroveSpriteModel<GroveSprite>> parent, EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new GroveSpriteLeavesModel<>(ctx.m_174023_(GroveSpriteLeavesModel.LAYER));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       GroveSprite entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the low 24 bits are read: for 0x80FF20, red is 0x80/255 ≈ 0.50, green 1.0 and blue
        // 0x20/255 ≈ 0.13. Alpha is always passed as 1, so any top byte in the value has no
        // effect.
        int color = entity.getLeavesColor();
        VertexConsumer consumer = buffer.m_6299_(entity.isCinder() ? CINDER_LEAVES : LEAVES);
        this.model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                ((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
    }
}

/*
 * Draws the treasure slime's gel as a tinted copy of the slime model. The layer builds its own
 * SlimeModel from a layer in ModelLayers and skips entities for which m_20145_ is true. For the
 * rest, it passes the copy to the parent model's m_102624_, runs the two per-entity calls, and
 * draws it with a colour read from getDisplayColor. Its render type comes from m_110473_, not the
 * m_110458_ used by the leaves, stump and mimic layers.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.TreasureSlime;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class TreasureSlimeGelLayer extends RenderLayer<TreasureSlime, SlimeModel<TreasureSlime>> {
    private static final RenderType RENDER_TYPE =
            RenderType.m_110473_(PrimitiveMobs.id("textures/entity/treasureslime/slime_treasure.png"));
    /**
     * Separate from the parent's model, so this draw uses the gel texture and tint alone.
     */
    private final SlimeModel<TreasureSlime> model;

    public TreasureSlimeGelLayer(RenderLayerParent<TreasureSlime, SlimeModel<TreasureSlime>> parent,
                                  EntityRendererProvider.Context ctx) {
        super(parent);
        this.model = new SlimeModel<>(ctx.m_174023_(ModelLayers.f_171242_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       TreasureSlime entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Checked before any model call, so nothing about the copy changes on frames that are
        // skipped.
        if (entity.m_20145_()) return;
        this.m_117386_().m_102624_(this.model);
        this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Unpacked as 0xRRGGBB: 0xFFD700 gives 1.0, 0xD7/255 ≈ 0.84 and 0 for red, green and blue.
        // Alpha is always 1 here.
        int color = entity.getDisplayColor();
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        this.model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                ((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
    }
}

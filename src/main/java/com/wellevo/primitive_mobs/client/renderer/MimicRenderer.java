package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.MimicModel;
import com.wellevo.primitive_mobs.client.renderer.layer.MimicMouthLayer;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.phys.Vec3;

/**
 * The mimic. While it keeps still it is drawn as the very chest it came from (getChestState, so
 * the facing and look match the chest it replaced); once it moves or is hurt it shows its body,
 * whose chest and teeth the mouth layer draws with the chest texture over the inside drawn here.
 */
public class MimicRenderer extends SimpleMobRenderer<Mimic, MimicModel<Mimic>> {
    /**
     * Horizontal speed, squared, below which the mimic counts as keeping still (about 0.01 blocks
     * per tick).
     */
    private static final double STILL_SPEED_SQR = 1.0E-4D;
    private final BlockRenderDispatcher blockRenderer;

    public MimicRenderer(EntityRendererProvider.Context context) {
        super(context, new MimicModel<>(context.m_174023_(MimicModel.LAYER)), 0.5F, "mimic/mimic");
        this.blockRenderer = context.m_234597_();
        // The base pass draws only the inside; the mouth layer adds chest and teeth on top.
        this.m_7200_().setChestVisible(false);
        this.m_7200_().setTeethVisible(false);
        this.m_115326_(new MimicMouthLayer(this, context));
    }

    @Override
    public void m_7392_(Mimic entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Vec3 motion = entity.m_20184_();
        // Still means no hurt flash and barely any sideways motion. Vertical motion is ignored, so
        // a mimic that is only falling still shows as the chest.
        if (entity.f_20916_ == 0
                && motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ < STILL_SPEED_SQR) {
            // The corner shift is pushed and popped, so it never reaches the base render.
            poseStack.m_85836_();
            // The block is drawn from its corner, so it is shifted to sit centred on the mimic.
            poseStack.m_252880_(-0.5F, 0.0F, -0.5F);
            this.blockRenderer.m_110912_(entity.getChestState(), poseStack, buffer, packedLight,
                    OverlayTexture.f_118083_);
            poseStack.m_85849_();
            // Returning here skips the base render, so a still mimic has no body, mouth layer or
            // name tag.
            return;
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}

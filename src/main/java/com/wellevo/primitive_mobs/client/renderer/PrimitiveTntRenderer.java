package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.entity.projectile.PrimitiveTnt;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;

/**
 * The lit stick of primitive TNT: the TNT block squeezed into a stick, flashing white and swelling
 * in its last ten ticks as primed vanilla TNT does.
 */
public class PrimitiveTntRenderer extends EntityRenderer<PrimitiveTnt> {
    private final BlockRenderDispatcher blockRenderer;

    public PrimitiveTntRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
        this.f_114477_ = 0.2F;
    }

    @Override
    public void m_7392_(PrimitiveTnt entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        int fuse = entity.getFuse();
        poseStack.m_85836_();
        // This counts the ticks left, moving smoothly between ticks. Fuse 5 at partialTick 0.5
        // gives 5.5.
        float left = fuse - partialTick + 1.0F;
        if (left < 10.0F) {
            // Grows by up to 30% as the fuse runs out, slowly at first.
            float grow = Mth.m_14036_(1.0F - left / 10.0F, 0.0F, 1.0F);
            // With 5 ticks left, grow is 0.5^4 = 0.0625, a scale of about 1.02. At 0 left the
            // scale reaches 1.3.
            grow = grow * grow * grow * grow;
            float scale = 1.0F + grow * 0.3F;
            poseStack.m_85841_(scale, scale, scale);
        }
        // A stick a third of a block thick and one block long, centred on the entity.
        poseStack.m_85841_(0.35F, 1.0F, 0.35F);
        // The shift comes after the squeeze, so it is squeezed too, to 0.175 sideways. The block's
        // 0 to 1 span then lands at -0.175 to 0.175, centred.
        poseStack.m_252880_(-0.5F, 0.0F, -0.5F);
        // The stick flashes white for five ticks out of every ten.
        int overlay = fuse / 5 % 2 == 0 ? OverlayTexture.m_118093_(OverlayTexture.m_118088_(1.0F), 10)
                : OverlayTexture.f_118083_;
        // The white phase covers fuse 0 to 4, so the stick is flashing during its last five ticks.
        this.blockRenderer.m_110912_(Blocks.f_50077_.m_49966_(), poseStack, buffer, packedLight, overlay);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(PrimitiveTnt entity) {
        return TextureAtlas.f_118259_;
    }
}

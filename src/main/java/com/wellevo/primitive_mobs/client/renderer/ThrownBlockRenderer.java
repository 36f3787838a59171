package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.entity.projectile.ThrownBlock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * A block in flight, drawn as the block state it carries, tumbling end over end.
 */
public class ThrownBlockRenderer extends EntityRenderer<ThrownBlock> {
    private final BlockRenderDispatcher blockRenderer;

    public ThrownBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
        // The shadow stays at half a block whatever block is carried.
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(ThrownBlock entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Turn about the block's centre: lift to it, spin 10 degrees per tick, then move back
        // to the corner the block is drawn from.
        poseStack.m_252880_(0.0F, 0.5F, 0.0F);
        // The yaw is applied before the tumble, so the tumble axis turns with the heading and the
        // block spins end over end along its line of flight.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityYaw));
        // At 10 degrees per tick, one full turn takes 36 ticks.
        poseStack.m_252781_(Axis.f_252529_.m_252977_((entity.f_19797_ + partialTick) * 10.0F));
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        this.blockRenderer.m_110912_(entity.getBlockState(), poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownBlock entity) {
        return TextureAtlas.f_118259_;
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.BrainSlime;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * The Brain Slime: the vanilla slime model with the slime squish, pulsing while it sucks on a
 * victim's head.
 */
public class BrainSlimeRenderer extends MobRenderer<BrainSlime, SlimeModel<BrainSlime>> {
    private static final ResourceLocation TEXTURE =
            PrimitiveMobs.id("textures/entity/brainslime/brainslime.png");

    public BrainSlimeRenderer(EntityRendererProvider.Context context) {
        // The 0.25 shadow set here is replaced on every render by one scaled with the slime's
        // size.
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 0.25F);
    }

    @Override
    public void m_7392_(BrainSlime entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The shadow grows with size, as for the Treasure Slime.
        this.f_114477_ = 0.25F * entity.m_33632_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(BrainSlime entity, PoseStack poseStack, float partialTick) {
        float size = entity.m_33632_();
        // Squish is blended between the last two ticks and damped by size. A size 2 slime divides
        // it by 2 and a size 4 one by 3.
        float squish = Mth.m_14179_(partialTick, entity.f_33585_, entity.f_33584_) / (size * 0.5F + 1.0F);
        float stretch = 1.0F / (squish + 1.0F);
        // The suck counter stays 0 off a host and climbs while riding one; each gulp widens the
        // body by up to a tenth and flattens it to match, one gulp every 2π / 0.5 counter units.
        float gulp = 1.0F + Math.max(0.0F, Mth.m_14031_(entity.getSuck(partialTick) * 0.5F)) * 0.1F;
        // Width and depth take stretch and gulp, and height takes their inverse. At size 1, squish
        // 0.5 and no gulp, the body is about 0.67 wide and 1.5 tall.
        poseStack.m_85841_(stretch * size * gulp, 1.0F / stretch * size / gulp, stretch * size * gulp);
    }

    @Override
    public ResourceLocation m_5478_(BrainSlime entity) {
        return TEXTURE;
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.client.renderer.layer.TreasureSlimeGelLayer;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.TreasureSlime;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * The Treasure Slime renderer.
 *
 * Uses the vanilla slime model with the slime squish, adds the gel layer,
 * and tints the slime with the average colour of the item in its main hand.
 */
public class TreasureSlimeRenderer extends MobRenderer<TreasureSlime, SlimeModel<TreasureSlime>> {

    private static final ResourceLocation TEXTURE =
            PrimitiveMobs.id("textures/entity/treasureslime/slime_treasure.png");

    public TreasureSlimeRenderer(EntityRendererProvider.Context context) {
        // The base shadow of 0.25 is replaced on every render by the size-scaled value.
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 0.25F);
        this.m_115326_(new TreasureSlimeGelLayer(this, context));
        // Shows the main-hand item inside the slime's body.
        this.m_115326_(new HeldItemLayer<>(
                this,
                null,
                LivingEntity::m_21205_,
                new float[]{0.0F, 0.0F, 0.0F},
                new float[]{0.0F, 0.4F, 0.0F},
                1.0F));
    }

    // Scales the shadow with the slime's size and sets the tint target to
    // the average colour of the main-hand item each frame.
    @Override
    public void m_7392_(TreasureSlime entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The shadow radius grows linearly with size, so a size-4 slime casts a 1.0 radius shadow.
        this.f_114477_ = 0.25F * entity.m_33632_();
        // The tint target is refreshed every frame before the layers draw, so an item swap
        // recolours the slime on the next frame.
        entity.setColorTarget(ItemColorSampler.averageColor(entity.m_21205_()));
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(TreasureSlime entity, PoseStack poseStack, float partialTick) {
        // Scaling down slightly and lifting the model by 0.001 keeps its base from sitting exactly
        // on the ground plane.
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);
        poseStack.m_252880_(0.0F, 0.001F, 0.0F);
        float size = entity.m_33632_();
        // Squish is damped by size, so a size-4 slime with a raw squish of 0.6 gets 0.6 / 3 = 0.2,
        // making stretch 1 / 1.2, about 0.83.
        float squish = Mth.m_14179_(partialTick, entity.f_33585_, entity.f_33584_) / (size * 0.5F + 1.0F);
        float stretch = 1.0F / (squish + 1.0F);
        // Width and depth shrink by stretch while height grows by its inverse, so the squash keeps
        // the overall volume close to size cubed.
        poseStack.m_85841_(stretch * size, 1.0F / stretch * size, stretch * size);
    }

    @Override
    public ResourceLocation m_5478_(TreasureSlime entity) {
        return TEXTURE;
    }
}

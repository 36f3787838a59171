package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.BabySpider;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Sheep;

/**
 * The baby spider: the vanilla spider model, scaled up with each growth level, with glowing eyes
 * in the spider's dye colour.
 */
public class BabySpiderRenderer extends MobRenderer<BabySpider, SpiderModel<BabySpider>> {
    private static final ResourceLocation TEXTURE =
            PrimitiveMobs.id("textures/entity/babyspider/babyspider.png");
    private static final RenderType EYES =
            RenderType.m_110488_(PrimitiveMobs.id("textures/entity/babyspider/babyspider_eyes.png"));

    public BabySpiderRenderer(EntityRendererProvider.Context context) {
        // Uses the vanilla spider model and layer, so the texture follows the vanilla spider UV
        // layout. The 0.3 shadow is replaced in m_7546_ each frame.
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.3F);
        this.m_115326_(new EyesLayer(this));
    }

    @Override
    protected void m_7546_(BabySpider entity, PoseStack poseStack, float partialTick) {
        // Growth 0 draws the spider at 0.3 of its size and each level adds 0.14, so a fully grown
        // one (level 5) is full size, in step with the hit box widths of 0.5 to 1.5.
        float scale = 0.3F + 0.14F * entity.getGrowthLevel();
        // Level 0 gives 0.3 and level 5 gives 0.3 + 0.7 = 1.0. Nothing here bounds the level, so
        // each further level adds another 0.14.
        poseStack.m_85841_(scale, scale, scale);
        // The shadow follows the body: 0.24 at level 0 and 0.8 at level 5.
        this.f_114477_ = 0.8F * scale;
    }

    @Override
    public ResourceLocation m_5478_(BabySpider entity) {
        return TEXTURE;
    }

    /**
     * Redraws the spider with the eyes texture at full brightness, tinted with the eye colour.
     */
    private static class EyesLayer extends RenderLayer<BabySpider, SpiderModel<BabySpider>> {
        EyesLayer(RenderLayerParent<BabySpider, SpiderModel<BabySpider>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                           BabySpider entity, float limbSwing, float limbSwingAmount,
                           float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // Three channels from 0 to 1 for the eye dye, used as the tint below.
            float[] color = Sheep.m_29829_(entity.getEyeColor());
            // 15728640 is full sky light, so the eyes glow in the dark like a spider's.
            this.m_117386_().m_7695_(poseStack, buffer.m_6299_(EYES), 15728640, OverlayTexture.f_118083_,
                    color[0], color[1], color[2], 1.0F);
        }
    }
}

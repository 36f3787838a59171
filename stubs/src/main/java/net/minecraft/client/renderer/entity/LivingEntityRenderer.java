// Stands in for the host's net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;                                                  // model
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();  // layers

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    // addLayer
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    // getModel
    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        M model = f_115290_;
        model.f_102608_ = m_115342_(entity, partialTick);
        model.f_102609_ = entity.m_20159_();
        model.f_102610_ = entity.m_6162_();
        // Body yaw, head yaw and pitch are read unblended here; the real renderer interpolates
        // each from its previous-tick value by partialTick.
        float bodyRot = entity.f_20883_;
        float netHeadYaw = entity.f_20885_ - bodyRot;
        float headPitch = entity.m_146909_();
        float ageInTicks = m_6930_(entity, partialTick);
        m_7523_(entity, poseStack, ageInTicks, bodyRot, partialTick);
        // model space is upside down and 1.5 blocks up
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        if (!entity.m_20159_() && entity.m_6084_()) {
            // walking speed from the horizontal movement; the swing advances with it over time
            Vec3 motion = entity.m_20184_();
            limbSwingAmount = Math.min(1.0F, (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 4.0F);
            limbSwing = ageInTicks * limbSwingAmount;
            if (entity.m_6162_()) limbSwing *= 3.0F;
        }
        model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // An invisible entity draws nothing here; the real renderer can still draw it translucent
        // when the player may see it, or as a glowing outline.
        RenderType renderType = m_5933_(entity) ? model.m_103119_(m_5478_(entity)) : null;
        if (renderType != null) {
            int overlay = m_115338_(entity, m_6931_(entity, partialTick));
            model.m_7695_(poseStack, buffer.m_6299_(renderType), packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : f_115291_) {
                layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick,
                        ageInTicks, netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    // getOverlayCoords: white flash progress and the red hurt tint
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlayProgress),
                OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    // getAttackAnim: 0 to 1 through the six ticks of an arm swing
    protected float m_115342_(T entity, float partialTick) {
        return entity.f_20911_ ? Math.min(1.0F, (entity.f_20913_ + partialTick) / 6.0F) : 0.0F;
    }

    // isBodyVisible
    protected boolean m_5933_(T entity) {
        return !entity.m_20145_();
    }

    // getWhiteOverlayProgress
    protected float m_6931_(T entity, float partialTick) {
        return 0.0F;
    }

    // getBob: age in ticks
    protected float m_6930_(T entity, float partialTick) {
        return entity.f_19797_ + partialTick;
    }

    // setupRotations: face the body's yaw
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float bodyRot, float partialTick) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
    }

    // scale
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}

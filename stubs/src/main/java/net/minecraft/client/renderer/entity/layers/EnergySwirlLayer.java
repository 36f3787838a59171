// Stands in for the host's net.minecraft.client.renderer.entity.layers.EnergySwirlLayer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;

/** The charged glow: drawn only while the entity is powered (a charged creeper). */
public abstract class EnergySwirlLayer<T extends Entity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public EnergySwirlLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Only a powered Creeper gets the swirl in this stub; the game draws it for any powered
        // PowerableMob, such as a wither at low health.
        if (!(entity instanceof Creeper creeper) || !creeper.m_7090_()) return;
        float ticks = entity.f_19797_ + partialTick;
        EntityModel<T> model = m_7193_();
        model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        m_117386_().m_102624_(model);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110436_(m_7029_(), m_7631_(ticks) % 1.0F, ticks * 0.01F % 1.0F));
        model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 0.5F, 0.5F, 0.5F, 1.0F);
    }

    // xOffset: texture scroll for the tick count
    protected abstract float m_7631_(float tickCount);

    // getTextureLocation
    protected abstract ResourceLocation m_7029_();

    // model
    protected abstract EntityModel<T> m_7193_();
}

// Stands in for the host's net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_; // entityRenderDispatcher
    protected float f_114477_;                        // shadowRadius

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    // render: the base draws nothing of its own (no name tags without a screen)
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
    }

    // getTextureLocation
    public abstract ResourceLocation m_5478_(T entity);
}

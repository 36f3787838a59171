package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.entity.monster.HauntedTool;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * The haunted tool has no body: it is drawn as the weapon it holds, floating upright, facing where
 * the tool faces and bobbing gently.
 */
public class HauntedToolRenderer extends EntityRenderer<HauntedTool> {
    private final ItemRenderer itemRenderer;

    public HauntedToolRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        // There is no model to size the shadow by, so it stays at 0.3 whatever the tool holds.
        this.f_114477_ = 0.3F;
    }

    @Override
    public void m_7392_(HauntedTool entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack stack = entity.m_21205_();
        // An empty hand draws nothing but the shadow and name tag from the base renderer.
        if (!stack.m_41619_()) {
            // This pose is popped before the base render, so the lift, turn and scale never move
            // the name tag.
            poseStack.m_85836_();
            // Half a block up, bobbing a tenth of a block with a period of about 63 ticks.
            float bob = Mth.m_14031_((entity.f_19797_ + partialTick) * 0.1F) * 0.1F;
            poseStack.m_252880_(0.0F, 0.5F + bob, 0.0F);
            // Turning by the negated yaw makes the item face the way the tool faces.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityYaw));
            // Tilted 45 degrees so a sword or pick stands blade up, like one held ready to strike.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(45.0F));
            // The item is drawn at 1.5 times its fixed-frame size.
            poseStack.m_85841_(1.5F, 1.5F, 1.5F);
            // The entity id is passed as the seed, so each tool keeps the same look from frame to
            // frame.
            this.itemRenderer.m_269491_(entity, stack, ItemDisplayContext.FIXED, false, poseStack, buffer,
                    entity.m_9236_(), packedLight, OverlayTexture.f_118083_, entity.m_19879_());
            poseStack.m_85849_();
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(HauntedTool entity) {
        // Items are drawn from the block atlas.
        return TextureAtlas.f_118259_;
    }
}

/*
 * Renders an item stack chosen per entity through the game's item renderer, placed by a fixed
 * transform. The constructor turns three rotation angles into one quaternion per axis and keeps
 * the offset array and the scale. Each render looks up the stack and returns if it is empty.
 * Otherwise it pushes the pose, optionally applies the anchor part's transform, then translates,
 * rotates about X, Y and Z in that order, scales, draws and pops.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

/**
 * Renders a held item, optionally attached to a model part, with a fixed
 * offset, rotation (in degrees) and scale applied on top of the part's pose.
 */
public class HeldItemLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Captured once when the layer is constructed and reused for every render.
     */
    private final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
    @Nullable
    private final Supplier<ModelPart> anchor;
    private final Function<T, ItemStack> item;
    /**
     * Precomputed from degrees, so no angle conversion happens per frame.
     */
    private final Quaternionf rotationX, rotationY, rotationZ;
    /**
     * Stored as passed, not copied, so later writes to the caller's array change where the item is
     * drawn.
     */
    private final float[] offset;
    private final float scale;

    public HeldItemLayer(RenderLayerParent<T, M> parent, @Nullable Supplier<ModelPart> anchor,
                         Function<T, ItemStack> item, float[] rotationDegs, float[] offset, float scale) {
        super(parent);
        this.anchor = anchor;
        this.item = item;
        // rotationDegs must hold at least three values in X, Y, Z order, or this throws. offset
        // also needs three values, but it is only read at render time.
        this.rotationX = Axis.f_252529_.m_252977_(rotationDegs[0]);
        this.rotationY = Axis.f_252436_.m_252977_(rotationDegs[1]);
        this.rotationZ = Axis.f_252403_.m_252977_(rotationDegs[2]);
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        ItemStack stack = this.item.apply(entity);
        // Returning before the push keeps push and pop paired; an empty stack draws nothing.
        if (stack.m_41619_()) return;

        poseStack.m_85836_();
        // The anchor transform comes first, so the offset and rotations below are in the part's
        // space rather than the entity's.
        if (this.anchor != null) {
            this.anchor.get().m_104299_(poseStack);
        }
        poseStack.m_252880_(this.offset[0], this.offset[1], this.offset[2]);
        // Rotations about different axes generally do not commute, so reordering these three calls
        // can point the item elsewhere.
        poseStack.m_252781_(this.rotationX);
        poseStack.m_252781_(this.rotationY);
        poseStack.m_252781_(this.rotationZ);
        // A scale of exactly 1.0 skips the call; 0.5 would halve the item along all three axes.
        if (this.scale != 1.0f) {
            poseStack.m_85841_(this.scale, this.scale, this.scale);
        }

        this.itemRenderer.m_269491_(entity, stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                true, poseStack, buffer, entity.m_9236_(), packedLight,
                OverlayTexture.f_118083_, entity.m_19879_());
        // Restores the pose pushed above, so none of this layer's transforms reach later layers.
        poseStack.m_85849_();
    }
}

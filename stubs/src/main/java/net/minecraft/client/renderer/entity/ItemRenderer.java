// Stands in for the host's net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/** Draws an item as its flat sprite quad, one block wide, centred on the pose. */
public class ItemRenderer {
    private final ItemModelShaper itemModelShaper = new ItemModelShaper();
    /** Item stacks drawn since start (or since a test reset it). */
    public int itemsRendered;

    // getItemModelShaper
    public ItemModelShaper m_115103_() {
        return itemModelShaper;
    }

    // renderStatic (held by an entity)
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack poseStack, MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        if (stack.m_41619_()) return;
        m_115143_(stack, context, leftHand, poseStack, buffer, light, overlay, itemModelShaper.m_109406_(stack));
    }

    // renderStatic (free-standing)
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int seed) {
        if (stack.m_41619_()) return;
        m_115143_(stack, context, false, poseStack, buffer, light, overlay, itemModelShaper.m_109406_(stack));
    }

    // render
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        // Display context, hand and baked model are ignored here, so every stack becomes the same
        // 1x1 white quad on the block atlas; the real renderer applies the model's display
        // transform and draws its baked quads.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110446_(TextureAtlas.f_118259_));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] c : corners) {
            Vector4f v = matrix.transform(new Vector4f(c[0], c[1], 0.0F, 1.0F));
            consumer.m_5954_(v.x, v.y, v.z, 1, 1, 1, 1, c[0] + 0.5F, 0.5F - c[1], overlay, light, 0, 0, 1);
        }
        itemsRendered++;
    }
}

// Stands in for the host's net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    /** Hands out a consumer that drops every vertex, for any render type. */
    MultiBufferSource DISCARD = renderType -> VertexConsumer.DISCARD;

    // getBuffer
    VertexConsumer m_6299_(RenderType renderType);
}

// Stands in for the host's net.minecraft.client.renderer.block.BlockRenderDispatcher (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.level.block.state.BlockState;

/** Draws a block as one full cube from the pose's origin; air draws nothing. */
public class BlockRenderDispatcher {
    private final ModelPart cube = new ModelPart(List.of(new ModelPart.Cube(0, 0, 0, 16, 16, 16)), Map.of());
    /** Blocks drawn since start (or since a test reset it). */
    public int blocksRendered;

    // renderSingleBlock
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        // Only air is skipped; the real dispatcher skips any invisible render shape.
        if (state.m_60795_()) return;
        cube.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110446_(TextureAtlas.f_118259_)), light, overlay);
        blocksRendered++;
    }
}

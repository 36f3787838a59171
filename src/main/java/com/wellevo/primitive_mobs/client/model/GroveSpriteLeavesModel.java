/*
 * Defines a model layer of three identical leaf cubes for the Grove Sprite. createBodyLayer builds
 * the mesh, and the constructor takes the resulting root part and collects the leaf parts from it.
 * Rendering draws the whole root in one call, and the leaves never move because the animation hook
 * is empty.
 */
package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Ring of leaf cubes for the Grove Sprite, each rotated around the vertical axis.
 */
public class GroveSpriteLeavesModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(PrimitiveMobs.id("grovesprite_leaves"), "main");

    /**
     * The mesh loop and the constructor's lookup loop both use LEAVES, so changing it keeps the
     * two in step.
     */
    private static final int LEAVES = 3;

    private final ModelPart root;
    private final ModelPart[] leaves = new ModelPart[LEAVES];

    public GroveSpriteLeavesModel(ModelPart root) {
        this.root = root;
        for (int i = 0; i < LEAVES; i++) {
            // The names "leaf0", "leaf1" and "leaf2" must match the names given to the parts in
            // createBodyLayer.
            leaves[i] = root.m_171324_("leaf" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        for (int i = 0; i < LEAVES; i++) {
            // Every leaf gets the same cube, and only the fifth pose value differs: 2*(i+1) gives
            // 2, 4 and 6 for leaf0 to leaf2.
            root.m_171599_("leaf" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, 22).m_171481_(-1.5F, -9F, -5.25F, 3F, 1F, 5F),
                    PartPose.m_171423_(0F, -1F, 0F, 0F, 2F * (i + 1f), 0F));
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // leaves are static; nothing to animate
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Drawing root covers every leaf, so the leaves array plays no part in rendering.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

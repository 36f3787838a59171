/*
 * Builds the harpy's mesh and poses it each frame. createBodyLayer lays out a head, a body, a
 * tilted tail fan, two wide wing slabs and two legs on a 64 by 32 sheet. The constructor fetches
 * the head, wings and legs by the names given there, so those strings must stay in step. The
 * animation method drives the wings from ageInTicks alone, so they beat even when the harpy is
 * standing. The legs hold a backward rest angle that limbSwing rocks around.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Bird-woman: a head and torso, two broad wings that beat all the time, a tail fan and two taloned
 * legs.
 */
public class HarpyModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("harpy"), "main");

    /**
     * The render method draws through root, which reaches the body and tail that have no fields.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightWing, leftWing, rightLeg, leftLeg;

    public HarpyModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightWing = root.m_171324_("right_wing");
        this.leftWing = root.m_171324_("left_wing");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // The head's cube ends at its pivot y 8, where the body's cube begins; the body runs down
        // to y 17.
        part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 12)
                .m_171481_(-3.0F, 0.0F, -2.0F, 6.0F, 9.0F, 4.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        // The pivot at y 16, z 2 sits on the body's lower back face (the body spans z -2 to 2),
        // and the fan tilts by -0.5.
        part.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(20, 12)
                .m_171481_(-3.0F, 0.0F, 0.0F, 6.0F, 1.0F, 5.0F), PartPose.m_171423_(0.0F, 16.0F, 2.0F, -0.5F, 0.0F, 0.0F));
        // The wings are thin slabs hinged at the shoulders, spreading outwards.
        part.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(24, 0)
                .m_171481_(-12.0F, 0.0F, 0.0F, 12.0F, 1.0F, 8.0F), PartPose.m_171419_(-3.0F, 9.0F, 1.0F));
        // The right wing spans x -15 to -3 and the left spans 3 to 15, each starting at a side of
        // the body. Both reach back from z 1 to 9.
        part.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(24, 0)
                .m_171481_(0.0F, 0.0F, 0.0F, 12.0F, 1.0F, 8.0F), PartPose.m_171419_(3.0F, 9.0F, 1.0F));
        // The legs hang from the body's bottom at y 17 and are 7 tall, reaching y 24.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(42, 12).m_171481_(-1.0F, 0.0F, -2.0F, 2.0F, 7.0F, 3.0F);
        part.m_171599_("right_leg", leg, PartPose.m_171419_(-1.5F, 17.0F, 0.0F));
        part.m_171599_("left_leg", leg, PartPose.m_171419_(1.5F, 17.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Degrees become radians; for example, 30 becomes about 0.524.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // One beat every 2π / 0.6, about 10 ticks, swinging 0.6 rad above and below level.
        float beat = Mth.m_14089_(ageInTicks * 0.6F) * 0.6F;
        // Opposite signs make the two wings mirror each other.
        this.rightWing.f_104205_ = beat;
        this.leftWing.f_104205_ = -beat;
        // The talons hang back in flight and swing a little with the walk.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        // With no walking, both legs rest at 0.3 rad. The swing has no 1.4 factor, so at full
        // limbSwingAmount each leg moves at most 1 rad from that rest.
        this.rightLeg.f_104203_ = 0.3F + swing;
        this.leftLeg.f_104203_ = 0.3F - swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The caller's colour and alpha are passed through unchanged.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

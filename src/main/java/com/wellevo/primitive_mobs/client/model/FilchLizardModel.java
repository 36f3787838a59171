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
 * Small quick lizard that carries its loot in its jaws: a flat body, a head, a tail and four
 * splayed legs.
 */
public class FilchLizardModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("filch_lizard"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart rightFrontLeg, leftFrontLeg, rightHindLeg, leftHindLeg;

    public FilchLizardModel(ModelPart root) {
        this.root = root;
        // Each name here is created in createBodyLayer. The body is not looked up because nothing
        // animates it.
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // The body's texture patch is 2*(10+5)=30 by 10+3=13, so the head starts at v 13 and the
        // legs at u 30. The head's patch is 2*(5+4)=18 wide, hence the tail at u 18.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-2.5F, -2.0F, -5.0F, 5.0F, 3.0F, 10.0F), PartPose.m_171419_(0.0F, 21.0F, 0.0F));
        part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 13)
                .m_171481_(-2.0F, -2.0F, -5.0F, 4.0F, 3.0F, 5.0F), PartPose.m_171419_(0.0F, 20.5F, -5.0F));
        part.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(18, 13)
                .m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F), PartPose.m_171419_(0.0F, 20.5F, 5.0F));
        // The legs stick out sideways and are rolled down by their z rotation.
        CubeListBuilder rightLeg = CubeListBuilder.m_171558_().m_171514_(30, 0).m_171481_(-4.0F, -1.0F, -1.0F, 4.0F, 2.0F, 2.0F);
        // The right leg's cube runs from x -4 to 0 and the left's from 0 to 4, so each reaches
        // away from its hip at x ±2.5. Both share the texture patch at u 30.
        CubeListBuilder leftLeg = CubeListBuilder.m_171558_().m_171514_(30, 0).m_171481_(0.0F, -1.0F, -1.0F, 4.0F, 2.0F, 2.0F);
        // The rolls of -0.5 on the right and 0.5 on the left are mirrored, so both sides tilt the
        // same way relative to the body. The front hips sit at z -3.5 and the hind hips at 3.5.
        part.m_171599_("right_front_leg", rightLeg, PartPose.m_171423_(-2.5F, 21.0F, -3.5F, 0.0F, 0.0F, -0.5F));
        part.m_171599_("left_front_leg", leftLeg, PartPose.m_171423_(2.5F, 21.0F, -3.5F, 0.0F, 0.0F, 0.5F));
        part.m_171599_("right_hind_leg", rightLeg, PartPose.m_171423_(-2.5F, 21.0F, 3.5F, 0.0F, 0.0F, -0.5F));
        part.m_171599_("left_hind_leg", leftLeg, PartPose.m_171423_(2.5F, 21.0F, 3.5F, 0.0F, 0.0F, 0.5F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * The head, where the renderer puts the item the lizard carries in its jaws.
     */
    public ModelPart head() {
        // This is the live part, not a copy, so pose changes made through it show in the next
        // draw.
        return this.head;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Degrees to radians, as in the other models here.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // Splayed legs sweep forward and back around the vertical axis. A right leg points the
        // other way from a left one, so one yaw moves the diagonal pairs in step: right front and
        // left hind forward while left front and right hind go back.
        float swing = Mth.m_14089_(limbSwing * 0.9F) * 1.2F * limbSwingAmount;
        this.rightFrontLeg.f_104204_ = -swing;
        this.leftFrontLeg.f_104204_ = -swing;
        this.rightHindLeg.f_104204_ = swing;
        this.leftHindLeg.f_104204_ = swing;
        // The tail whips opposite the stride and idles with a slow sway.
        this.tail.f_104204_ = -swing * 0.5F + Mth.m_14031_(ageInTicks * 0.15F) * 0.15F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

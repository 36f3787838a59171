/*
 * Builds the dodo's mesh and poses it each frame. createBodyLayer lays out a body, a tilted tail,
 * a head carrying a beak as its child, two wings and two legs on a 64 by 32 sheet. The constructor
 * then fetches the head, wings and legs by the names createBodyLayer gave them, so those strings
 * must stay in step. The animation method turns the head from degrees to radians, drives the legs
 * half a cycle apart from limbSwing, and scales a wing twitch by limbSwingAmount. Rendering draws
 * everything under root in the caller's colour.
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
 * Round flightless bird: a plump body, a head with a hooked beak, stubby wings and two legs.
 */
public class DodoModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("dodo"), "main");

    /**
     * Kept so the render method can draw the parts that have no field of their own, such as the
     * body and tail.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightWing, leftWing;
    private final ModelPart rightLeg, leftLeg;

    /**
     * The beak is not looked up here; as a child of the head it moves with the head's pose.
     */
    public DodoModel(ModelPart root) {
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
        // The cube spans y -4 to 4 around a pivot at 16, so the body runs from y 12 to 20. The
        // head and wings hang from its top at 13 and the legs from its bottom at 20.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -4.0F, -5.0F, 8.0F, 8.0F, 10.0F), PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        // The pivot at z 5 is the body's back face (the body runs from z -5 to 5), and the head
        // sits at its front face, z -5.
        part.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(36, 0)
                .m_171481_(-2.0F, -2.0F, 0.0F, 4.0F, 3.0F, 3.0F), PartPose.m_171423_(0.0F, 13.0F, 5.0F, 0.5F, 0.0F, 0.0F));
        // The beak is a child of the head so it follows every head turn.
        PartDefinition head = part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 18)
                .m_171481_(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 4.0F), PartPose.m_171419_(0.0F, 13.0F, -5.0F));
        // The beak spans z -6 to -2 from the head's pivot, and the head's front face is at z -2,
        // so the beak juts 4 units forward.
        head.m_171599_("beak", CubeListBuilder.m_171558_().m_171514_(16, 18)
                .m_171481_(-1.5F, -5.0F, -6.0F, 3.0F, 3.0F, 4.0F), PartPose.f_171404_);
        // From pivot x -4 the cube spans x -5 to -4, just outside the body's side. The left wing
        // mirrors this from x 4 to 5 and uses the same texture patch.
        part.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(30, 18)
                .m_171481_(-1.0F, 0.0F, -3.0F, 1.0F, 5.0F, 6.0F), PartPose.m_171419_(-4.0F, 13.0F, 0.0F));
        part.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(30, 18)
                .m_171481_(0.0F, 0.0F, -3.0F, 1.0F, 5.0F, 6.0F), PartPose.m_171419_(4.0F, 13.0F, 0.0F));
        // One builder serves both legs. Each leg is 4 tall from its pivot at y 20, reaching down
        // to 24.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(44, 18).m_171481_(-1.0F, 0.0F, -2.0F, 2.0F, 4.0F, 3.0F);
        part.m_171599_("right_leg", leg, PartPose.m_171419_(-2.0F, 20.0F, 0.0F));
        part.m_171599_("left_leg", leg, PartPose.m_171419_(2.0F, 20.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * The head, where the renderer attaches the breeding item the dodo carries in its beak.
     */
    public ModelPart head() {
        // This is the same part the animation method poses, so the carried item follows the head's
        // turn and tilt.
        return this.head;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The incoming angles are in degrees; for example, 45 degrees becomes about 0.785 radians.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // The left leg's argument is the right leg's plus π, so the two legs run half a cycle
        // apart. With limbSwingAmount 0 both legs rest at 0.
        this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        // The stubby wings twitch out while walking.
        float flap = limbSwingAmount * 0.6F * Mth.m_14031_(ageInTicks * 0.8F);
        // Opposite signs make the wings mirror each other. Because flap scales with
        // limbSwingAmount, the wings stay still when the dodo stands.
        this.rightWing.f_104205_ = flap;
        this.leftWing.f_104205_ = -flap;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The caller's colour and alpha are passed through unchanged.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

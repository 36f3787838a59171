/*
 * Builds the goblin's mesh and poses it each frame. createBodyLayer lays out a head with two
 * tilted ear children, a body, two arms and two legs on a 64 by 32 sheet. The constructor fetches
 * the head, arms and legs by the names given there, so those strings must stay in step. The
 * animation method turns the head from degrees to radians and moves the legs in opposition from
 * one swing value. The left arm follows at half strength, and the right arm adds a term driven by
 * the attack progress. rightArm exposes that posed arm so the renderer can place the mace.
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
 * Short humanoid with a big head and pointed ears; the right arm swings the mace.
 */
public class GoblinModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("goblin"), "main");

    /**
     * The render method draws through root, which reaches the body and the ears that have no
     * fields.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightArm, leftArm, rightLeg, leftLeg;

    /**
     * The ears are not fetched; being children of the head, they turn with it.
     */
    public GoblinModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // The ears are children of the head, sticking out on both sides.
        PartDefinition head = part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        // Pivots at x -4 and 4 put the ears on the head's side faces (the head spans x -4 to 4).
        // Their tilts of 0.3 and -0.3 mirror each other.
        head.m_171599_("right_ear", CubeListBuilder.m_171558_().m_171514_(32, 0)
                .m_171481_(-4.0F, -6.0F, -0.5F, 4.0F, 3.0F, 1.0F), PartPose.m_171423_(-4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.3F));
        head.m_171599_("left_ear", CubeListBuilder.m_171558_().m_171514_(32, 0)
                .m_171481_(0.0F, -6.0F, -0.5F, 4.0F, 3.0F, 1.0F), PartPose.m_171423_(4.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.3F));
        // The body shares the head's pivot at y 8 and runs down to y 16, where the legs hang; the
        // arms hang from y 9.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-3.5F, 0.0F, -2.0F, 7.0F, 8.0F, 4.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        // From pivot x -4.5, the cube spans x -6.5 to -3.5 and meets the body's side at -3.5. The
        // left arm mirrors this from 3.5 to 6.5.
        part.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(22, 16)
                .m_171481_(-2.0F, -1.0F, -1.5F, 3.0F, 9.0F, 3.0F), PartPose.m_171419_(-4.5F, 9.0F, 0.0F));
        part.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(22, 16)
                .m_171481_(-1.0F, -1.0F, -1.5F, 3.0F, 9.0F, 3.0F), PartPose.m_171419_(4.5F, 9.0F, 0.0F));
        // Both legs are 8 tall from y 16, so the feet reach y 24. At x ±1.75 with a width of 3,
        // the legs leave a 0.5 gap between them.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(34, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F);
        part.m_171599_("right_leg", leg, PartPose.m_171419_(-1.75F, 16.0F, 0.0F));
        part.m_171599_("left_leg", leg, PartPose.m_171419_(1.75F, 16.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * The arm that holds the mace; the renderer draws the held item from this part's pose.
     */
    public ModelPart rightArm() {
        // This returns the same part the animation method poses, so the held mace follows both the
        // walk and the attack.
        return this.rightArm;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Degrees become radians here; for example, 90 becomes about 1.571.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // When limbSwingAmount is 0, swing is 0, so the legs and the left arm hang straight.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightLeg.f_104203_ = swing;
        this.leftLeg.f_104203_ = -swing;
        // The left arm moves with the right leg at half amplitude. The right arm takes the
        // opposite half-swing, so the arms counter each other before the attack term is added on
        // top.
        this.leftArm.f_104203_ = swing * 0.5F;
        // f_102608_ is the attack progress the renderer sets, 0 to 1 over one swing; the mace arm
        // is raised and brought down over it.
        this.rightArm.f_104203_ = -swing * 0.5F - Mth.m_14031_(this.f_102608_ * (float) Math.PI) * 1.8F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The caller's colour and alpha are passed through unchanged.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.passive.GroveSprite;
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

/**
 * A small stump on two stubby legs with twig arms. The leaves on top are a separate model
 * (GroveSpriteLeavesModel); the stump layer redraws this one in the log colour.
 */
public class GroveSpriteModel<T extends GroveSprite> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("grovesprite"), "main");
    /**
     * Arm pitch while begging: both twigs held straight out in front, about 80 degrees.
     */
    private static final float BEG_ARM_ROTATION = -1.4F;

    private final ModelPart root;
    /**
     * The sprite has no head part. The body takes the look turn, so it is the one part here
     * besides the limbs that is animated.
     */
    private final ModelPart body;
    private final ModelPart rightArm, leftArm, rightLeg, leftLeg;

    public GroveSpriteModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // The model is built at twice the sprite's size (the renderer draws it at half): the stump,
        // face included, ends at y -9, right under the ring of GroveSpriteLeavesModel at y -10.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-5.0F, -24.0F, -5.0F, 10.0F, 24.0F, 10.0F), PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        // The arms pivot at y 2 on the stump's sides, at x ±5, because the body's cube spans x -5
        // to 5. The stump runs from y -9 to 15 (pivot 15, cube -24 to 0).
        part.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 0)
                .m_171481_(-2.0F, 0.0F, -1.0F, 2.0F, 10.0F, 2.0F), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        part.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 0)
                .m_171481_(0.0F, 0.0F, -1.0F, 2.0F, 10.0F, 2.0F), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(40, 12).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F);
        // The legs pivot at y 15, the stump's underside. The arm patch is 2 by 10 by 2, so it is
        // 12 tall, which puts the legs at v 12.
        part.m_171599_("right_leg", leg, PartPose.m_171419_(-2.5F, 15.0F, 0.0F));
        part.m_171599_("left_leg", leg, PartPose.m_171419_(2.5F, 15.0F, 0.0F));
        // The body's UV block is 40 by 34, so the sheet is 64 by 64 (the stump texture too).
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The whole stump turns to look, since it has no separate head.
        this.body.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.5F;
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightLeg.f_104203_ = swing;
        this.leftLeg.f_104203_ = -swing;
        // Begging replaces only the arm poses; the legs keep the walk swing set above.
        if (entity.isBegging()) {
            // Begging holds both arms out, bobbing a little, whatever the walk does.
            float bob = Mth.m_14031_(ageInTicks * 0.3F) * 0.1F;
            this.rightArm.f_104203_ = BEG_ARM_ROTATION + bob;
            // bob is added to one arm and taken from the other, so the twigs move opposite each
            // other around the beg pose.
            this.leftArm.f_104203_ = BEG_ARM_ROTATION - bob;
        } else {
            // Each arm takes the opposite sign of the leg on its side, so the right arm goes back
            // as the right leg goes forward.
            this.rightArm.f_104203_ = -swing;
            this.leftArm.f_104203_ = swing;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

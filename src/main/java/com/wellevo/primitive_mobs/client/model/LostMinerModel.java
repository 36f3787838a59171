/*
 * Draws the lost miner as a villager body with a miner hat and lamp added to the head, plus raised
 * shoulder and hand pieces on each side. createBodyLayer builds the mesh, and the constructor
 * looks up its parts by the same string names. The override at the end shows the villager's folded
 * arms when the miner is rescued and the raised pairs otherwise, swinging them with walking.
 * getCarryAnchor picks whichever arm part is currently shown.
 */
package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.passive.LostMiner;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class LostMinerModel<T extends LostMiner> extends VillagerModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("lost_miner"), "main");
    /**
     * About 80 degrees in radians (1.396263 × 57.2958 ≈ 80), used for both the default pose and
     * the animated pose of the raised arms.
     */
    private static final float PANIC_ARM_ROTATION = 1.396263F;

    private final ModelPart arms;
    private final ModelPart leftShoulder;
    private final ModelPart leftHand;
    private final ModelPart rightShoulder;
    private final ModelPart rightHand;

    public LostMinerModel(ModelPart root) {
        super(root);
        // "arms" is not added in createBodyLayer; it comes from the villager base mesh.
        this.arms = root.m_171324_("arms");
        this.leftShoulder = root.m_171324_("left_shoulder");
        this.leftHand = root.m_171324_("left_hand");
        this.rightShoulder = root.m_171324_("right_shoulder");
        this.rightHand = root.m_171324_("right_hand");
        // The villager hat is replaced by the miner hat
        ModelPart hat = root.m_171324_("head").m_171324_("hat");
        hat.f_104207_ = false;
        hat.m_171324_("hat_rim").f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        // Starting from the villager mesh keeps its head, body, arms and legs, so only the extra
        // pieces are added below.
        MeshDefinition mesh = VillagerModel.m_171052_();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171597_("head");
        head.m_171599_("miner_hat",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 51)
                        .m_171481_(-4.5F, -10.5F, -4.5F, 9.0F, 4.0F, 9.0F),
                PartPose.f_171404_);
        // The lamp spans z -5.6 to -4.6, just in front of the hat's front face at -4.5.
        head.m_171599_("miner_lamp",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 46)
                        .m_171481_(-1.0F, -10.0F, -5.6F, 2.0F, 2.0F, 1.0F),
                PartPose.f_171404_);
        // Shoulder and hand share one pivot and rotation so they pose as a single arm. The left
        // and right sides reuse the same texture regions at 44,0 and 44,9.
        root.m_171599_("left_shoulder",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 0)
                        .m_171481_(2.0F, -4.0F, -1.5F, 4.0F, 4.0F, 4.0F),
                PartPose.m_171423_(2.0F, 3.0F, 1.0F, PANIC_ARM_ROTATION, 0.0F, 0.0F));
        root.m_171599_("left_hand",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 9)
                        .m_171481_(2.0F, -8.0F, -5.5F, 4.0F, 8.0F, 4.0F),
                PartPose.m_171423_(2.0F, 3.0F, 1.0F, PANIC_ARM_ROTATION, 0.0F, 0.0F));
        root.m_171599_("right_shoulder",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 0)
                        .m_171481_(-6.0F, -4.0F, -1.5F, 4.0F, 4.0F, 4.0F),
                PartPose.m_171423_(-2.0F, 3.0F, 1.0F, PANIC_ARM_ROTATION, 0.0F, 0.0F));
        root.m_171599_("right_hand",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 9)
                        .m_171481_(-6.0F, -8.0F, -5.5F, 4.0F, 8.0F, 4.0F),
                PartPose.m_171423_(-2.0F, 3.0F, 1.0F, PANIC_ARM_ROTATION, 0.0F, 0.0F));
        // The hat's region fits this 64×64 texture exactly: 28 + 2×(9+9) = 64 wide, and 51 + (9+4)
        // = 64 tall.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    public ModelPart getCarryAnchor(boolean rescued) {
        // Matches the visibility set in the override, so a carried item follows the arm that is
        // shown.
        return rescued ? this.arms : this.rightHand;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Rescued miners fold their arms; otherwise they raise them in panic
        boolean rescued = entity.isRescued();
        // Both states are written on every call, so switching rescued back to false shows the
        // raised arms again.
        this.arms.f_104207_ = rescued;
        this.leftShoulder.f_104207_ = !rescued;
        this.leftHand.f_104207_ = !rescued;
        this.rightShoulder.f_104207_ = !rescued;
        this.rightHand.f_104207_ = !rescued;

        // The swing is at most 0.7 rad times limbSwingAmount. With amount 1 and cosine 1, the left
        // arm gets 2.096 and the right gets 0.696, because +π flips the cosine. When standing
        // still, both stay at 1.396.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        this.leftShoulder.f_104203_ = swing + PANIC_ARM_ROTATION;
        this.leftHand.f_104203_ = this.leftShoulder.f_104203_;
        this.rightShoulder.f_104203_ =
                Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * 0.5F + PANIC_ARM_ROTATION;
        this.rightHand.f_104203_ = this.rightShoulder.f_104203_;
    }
}

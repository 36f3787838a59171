// Stands in for the host's net.minecraft.client.model.CreeperModel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root, head, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg;

    public CreeperModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
    }

    // createBodyLayer
    public static LayerDefinition m_170525_(CubeDeformation grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow),
                PartPose.m_171419_(0, 6, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, grow),
                PartPose.m_171419_(0, 6, 0));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 6, 4, grow);
        root.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-2, 18, 4));
        root.m_171599_("left_hind_leg", leg, PartPose.m_171419_(2, 18, 4));
        root.m_171599_("right_front_leg", leg, PartPose.m_171419_(-2, 18, -4));
        root.m_171599_("left_front_leg", leg, PartPose.m_171419_(2, 18, -4));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        float counter = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        rightHindLeg.f_104203_ = swing;
        leftHindLeg.f_104203_ = counter;
        rightFrontLeg.f_104203_ = counter;
        leftFrontLeg.f_104203_ = swing;
    }
}

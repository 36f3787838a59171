// Stands in for the host's net.minecraft.client.model.SlimeModel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class SlimeModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public SlimeModel(ModelPart root) {
        this.root = root;
    }

    // createOuterBodyLayer
    public static LayerDefinition m_170958_() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("cube", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4, 16, -4, 8, 8, 8),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    // createInnerBodyLayer
    public static LayerDefinition m_170955_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("cube", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-3, 17, -3, 6, 6, 6), PartPose.f_171404_);
        root.m_171599_("right_eye", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-3.25F, 18, -3.5F, 2, 2, 2), PartPose.f_171404_);
        root.m_171599_("left_eye", CubeListBuilder.m_171558_().m_171514_(32, 4).m_171481_(1.25F, 18, -3.5F, 2, 2, 2), PartPose.f_171404_);
        root.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(32, 8).m_171481_(0, 21, -3.5F, 1, 1, 1), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // a slime's shape only changes through the renderer's squish scale
    }
}

// Stands in for the host's net.minecraft.client.model.SkeletonModel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Mob;

/**
 * The game's skeleton also overrides pose preparation and animation to aim a held bow or raise its
 * arms when aggressive; this stub uses plain humanoid animation.
 */
public class SkeletonModel<T extends Mob> extends HumanoidModel<T> {
    public SkeletonModel(ModelPart root) {
        super(root);
    }

    // createBodyLayer: the humanoid body with thin arms and legs
    public static LayerDefinition m_170943_() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-1, -2, -1, 2, 12, 2),
                PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171555_().m_171481_(-1, -2, -1, 2, 12, 2),
                PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-1, 0, -1, 2, 12, 2),
                PartPose.m_171419_(-2, 12, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171555_().m_171481_(-1, 0, -1, 2, 12, 2),
                PartPose.m_171419_(2, 12, 0));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}

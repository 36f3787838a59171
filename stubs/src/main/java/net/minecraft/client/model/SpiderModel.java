// Stands in for the host's net.minecraft.client.model.SpiderModel (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends HierarchicalModel<T> {
    // legs from hind to front, right then left
    private static final String[] LEGS = {"right_hind_leg", "left_hind_leg", "right_middle_hind_leg",
            "left_middle_hind_leg", "right_middle_front_leg", "left_middle_front_leg", "right_front_leg", "left_front_leg"};
    private final ModelPart root, head;
    private final ModelPart[] legs = new ModelPart[8];

    public SpiderModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        for (int i = 0; i < 8; i++) legs[i] = root.m_171324_(LEGS[i]);
    }

    // createSpiderBodyLayer
    public static LayerDefinition m_170986_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(32, 4).m_171481_(-4, -4, -8, 8, 8, 8),
                PartPose.m_171419_(0, 15, -3));
        root.m_171599_("body0", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3, -3, -3, 6, 6, 6),
                PartPose.m_171419_(0, 15, 0));
        root.m_171599_("body1", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171481_(-5, -4, -6, 10, 8, 12),
                PartPose.m_171419_(0, 15, 9));
        CubeListBuilder right = CubeListBuilder.m_171558_().m_171514_(18, 0).m_171481_(-15, -1, -1, 16, 2, 2);
        CubeListBuilder left = CubeListBuilder.m_171558_().m_171514_(18, 0).m_171555_().m_171481_(-1, -1, -1, 16, 2, 2);
        for (int i = 0; i < 8; i++) {
            // pairs sit at z 2, 1, 0, -1 from hind to front
            root.m_171599_(LEGS[i], i % 2 == 0 ? right : left, PartPose.m_171419_(i % 2 == 0 ? -4 : 4, 15, 2 - i / 2));
        }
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
        float quarter = (float) Math.PI / 4F;
        for (int i = 0; i < 8; i++) {
            int pair = i / 2;             // 0 hind .. 3 front
            float side = i % 2 == 0 ? 1 : -1;  // right legs splay one way, left the other
            // rest pose: outer pairs spread 45 degrees down, middle pairs less; yaw fans from back to front
            ModelPart leg = legs[i];
            leg.f_104205_ = side * -(pair == 0 || pair == 3 ? quarter : quarter * 0.74F);
            // The game's right legs rest at yaw 45, 22.5, -22.5 and -45 degrees from hind to
            // front, mirrored on the left; this stub fans them -45, -15, 15, 45.
            leg.f_104204_ = side * quarter * (pair - 1.5F) * 0.667F;
            // walking: pairs alternate in two phases
            float phase = (pair % 2 == 0 ? 0 : (float) Math.PI) + (i % 2 == 0 ? 0 : (float) Math.PI / 2F);
            leg.f_104204_ += -Mth.m_14089_(limbSwing * 0.6662F * 2 + phase) * 0.4F * limbSwingAmount * side;
            leg.f_104205_ += Math.abs(Mth.m_14031_(limbSwing * 0.6662F + phase) * 0.4F) * limbSwingAmount * side;
        }
    }
}

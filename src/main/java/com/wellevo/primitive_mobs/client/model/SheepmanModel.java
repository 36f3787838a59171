package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * The villager body with a fleece: a wool cap over the head and a wool coat over the body, hidden
 * on the plain model. The wool layer draws the folded arms and then the fleece by switching which
 * parts show.
 */
public class SheepmanModel<T extends Entity> extends VillagerModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("sheepman"), "main");

    /**
     * Looked up again from the root handed to the villager model, so these are the same parts its
     * animation poses.
     */
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart arms;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart headWool;
    private final ModelPart bodyWool;

    /**
     * The hat is hidden once here. showOnly never touches it, so it stays hidden whether or not
     * its head shows.
     */
    public SheepmanModel(ModelPart root) {
        super(root);
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.arms = root.m_171324_("arms");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.headWool = root.m_171324_("head_wool");
        this.bodyWool = root.m_171324_("body_wool");
        // The wool cap takes the place of the villager hat.
        this.head.m_171324_("hat").f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = VillagerModel.m_171052_();
        PartDefinition root = mesh.m_171576_();
        // Both wool parts are root children at the head's and body's pivots, half a pixel larger
        // on every side than the part they cover.
        root.m_171599_("head_wool",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 46)
                        .m_171481_(-4.5F, -10.5F, -4.5F, 9.0F, 6.0F, 9.0F),
                PartPose.f_171404_);
        root.m_171599_("body_wool",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 46)
                        .m_171481_(-4.5F, -0.5F, -3.5F, 9.0F, 11.0F, 7.0F),
                PartPose.f_171404_);
        // 64 by 64 matches the villager sheet. The wool UVs start at v 46, below the villager's
        // own.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Shows only the folded arms, for the wool layer's first pass.
     */
    public void showFoldedArms() {
        this.showOnly(this.arms);
    }

    /**
     * Shows only the fleece, for the wool layer's enlarged second pass.
     */
    public void showWool() {
        this.showOnly(this.headWool, this.bodyWool);
    }

    /**
     * Hides all seven listed parts before showing the given ones, so passing nothing hides the
     * whole body. Children such as the hat are drawn only while their parent shows.
     */
    private void showOnly(ModelPart... shown) {
        for (ModelPart part : new ModelPart[]{this.head, this.body, this.arms, this.rightLeg, this.leftLeg,
                this.headWool, this.bodyWool}) {
            part.f_104207_ = false;
        }
        for (ModelPart part : shown) {
            part.f_104207_ = true;
        }
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Every setup starts from the plain body, so the wool layer's switches last one pass only.
        this.showOnly(this.head, this.body, this.arms, this.rightLeg, this.leftLeg);
        // The cap follows the head, which the villager animation has just posed.
        this.headWool.f_104203_ = this.head.f_104203_;
        // Only rotations are copied, because the cap's pivot is fixed at the origin in
        // createBodyLayer.
        this.headWool.f_104204_ = this.head.f_104204_;
        this.headWool.f_104205_ = this.head.f_104205_;
    }
}

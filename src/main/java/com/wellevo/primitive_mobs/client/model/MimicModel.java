package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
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
 * A chest that bites: the chest's base, lid and lock, two rows of teeth along the rims and a
 * tongue inside. The chest parts use the vanilla chest UV layout, so the chest texture fits them.
 */
public class MimicModel<T extends Mimic> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("mimic"), "main");
    /**
     * Widest the lid opens, in radians (about 69 degrees).
     */
    private static final float MAX_OPEN = 1.2F;

    private final ModelPart root;
    private final ModelPart base, lid, lock;
    private final ModelPart upperTeeth, lowerTeeth;
    /**
     * Written by m_6839_ and read by m_6973_ in the same frame, so the lid angle is only current
     * if m_6839_ runs first.
     */
    private float mouth;

    public MimicModel(ModelPart root) {
        this.root = root;
        // Each name must match one given in createBodyLayer. The tongue is not kept because
        // nothing here moves or hides it on its own.
        this.base = root.m_171324_("base");
        this.lid = root.m_171324_("lid");
        this.lock = root.m_171324_("lock");
        this.upperTeeth = root.m_171324_("upper_teeth");
        this.lowerTeeth = root.m_171324_("lower_teeth");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        part.m_171599_("base", CubeListBuilder.m_171558_().m_171514_(0, 19)
                .m_171481_(-7.0F, -10.0F, -7.0F, 14.0F, 10.0F, 14.0F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // The lid, its lock and the upper teeth share the hinge at the back of the base's top
        // edge, so one pitch opens all three together.
        part.m_171599_("lid", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-7.0F, -5.0F, -14.0F, 14.0F, 5.0F, 14.0F), PartPose.m_171419_(0.0F, 14.0F, 7.0F));
        // From the hinge at z 7, z -15 to -14 puts the lock one pixel in front of the lid's front
        // face at -14. Its y of -2 to 2 lets it hang below the lid's bottom edge.
        part.m_171599_("lock", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-1.0F, -2.0F, -15.0F, 2.0F, 4.0F, 1.0F), PartPose.m_171419_(0.0F, 14.0F, 7.0F));
        part.m_171599_("upper_teeth", CubeListBuilder.m_171558_().m_171514_(0, 43)
                .m_171481_(-6.0F, 0.0F, -13.0F, 12.0F, 2.0F, 12.0F), PartPose.m_171419_(0.0F, 14.0F, 7.0F));
        // These stand on the base's top face, at y 12 to 14 above its top at 14. They use the
        // base's pivot, so they stay put while the lid opens.
        part.m_171599_("lower_teeth", CubeListBuilder.m_171558_().m_171514_(0, 43)
                .m_171481_(-6.0F, -12.0F, -6.0F, 12.0F, 2.0F, 12.0F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        part.m_171599_("tongue", CubeListBuilder.m_171558_().m_171514_(0, 57)
                .m_171481_(-2.0F, -11.0F, -5.0F, 4.0F, 1.0F, 6.0F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // 64 by 64 is the vanilla chest sheet; the teeth and tongue use its unused bottom rows.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Nothing in this model resets visibility, so parts hidden here stay hidden on every later
     * draw until they are shown again.
     */
    public void setChestVisible(boolean visible) {
        this.base.f_104207_ = visible;
        this.lid.f_104207_ = visible;
        this.lock.f_104207_ = visible;
    }

    public void setTeethVisible(boolean visible) {
        this.upperTeeth.f_104207_ = visible;
        this.lowerTeeth.f_104207_ = visible;
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // The mouth counter only grows; setupAnim turns it into a chomping angle.
        this.mouth = entity.getMouthOpen(partialTick);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // One chomp every 2π / 0.5, about 12.6 mouth units: about 31 ticks at the slowest mouth
        // speed of 0.4 per tick, faster while the speed is still high. A negative pitch lifts the lid's front.
        float open = -(0.5F + 0.5F * Mth.m_14031_(this.mouth * 0.5F)) * MAX_OPEN;
        // The sine keeps the factor between 0 and 1, so the pitch runs from 0 (shut) to -1.2. At
        // mouth 0 it is -0.6, half open. Only parts on the hinge pivot take it; the lower teeth
        // and tongue stay on the base.
        this.lid.f_104203_ = open;
        this.lock.f_104203_ = open;
        this.upperTeeth.f_104203_ = open;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

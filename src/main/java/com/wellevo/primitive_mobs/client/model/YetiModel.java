package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.Yeti;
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
 * Three-block-tall ape: a heavy body, a small head, long arms that slam down together on an
 * attack, and short legs.
 */
public class YetiModel<T extends Yeti> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("yeti"), "main");
    /**
     * Length of the attack animation in ticks; matches the count Yeti starts from.
     */
    private static final float ATTACK_TICKS = 10.0F;

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightArm, leftArm, rightLeg, leftLeg;
    /**
     * Written by m_6839_ and read by m_6973_ in the same frame, so m_6839_ has to run first.
     */
    private float attack;

    public YetiModel(ModelPart root) {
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
        // The model is 48 pixels tall from the head top at y -24 to the feet at y 24, the yeti's
        // three blocks.
        part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-5.0F, -10.0F, -6.0F, 10.0F, 10.0F, 10.0F), PartPose.m_171419_(0.0F, -14.0F, -2.0F));
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 20)
                .m_171481_(-11.0F, 0.0F, -7.0F, 22.0F, 26.0F, 14.0F), PartPose.m_171419_(0.0F, -14.0F, 0.0F));
        // Each arm hangs 30 pixels, from y -13 to 17, well below the legs' top at 12.
        part.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(72, 0)
                .m_171481_(-7.0F, -2.0F, -3.5F, 7.0F, 30.0F, 7.0F), PartPose.m_171419_(-11.0F, -11.0F, 0.0F));
        part.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(72, 0)
                .m_171481_(0.0F, -2.0F, -3.5F, 7.0F, 30.0F, 7.0F), PartPose.m_171419_(11.0F, -11.0F, 0.0F));
        // One builder serves both legs. Each is 12 tall from its pivot at 12, ending at the feet
        // at 24.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(72, 37).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F);
        part.m_171599_("right_leg", leg, PartPose.m_171419_(-6.0F, 12.0F, 0.0F));
        part.m_171599_("left_leg", leg, PartPose.m_171419_(6.0F, 12.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // The tick counts down from ATTACK_TICKS to 0; subtracting the partial tick smooths it, and
        // the result runs from 1 at the start of a swing to 0 at its end.
        int tick = entity.getAttackAnimationTick();
        // Tick 10 with partial tick 0.5 gives 0.95; tick 1 with partial tick 0.9 gives 0.01. At
        // tick 0 the result is 0 and the arms walk.
        this.attack = tick > 0 ? Math.max(0.0F, (tick - partialTick) / ATTACK_TICKS) : 0.0F;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // 0.6662 is the vanilla humanoid stride factor. The legs swing up to 1.4 rad at full
        // limbSwingAmount.
        float walk = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightLeg.f_104203_ = walk;
        this.leftLeg.f_104203_ = -walk;
        if (this.attack > 0.0F) {
            // Both arms go up in the first half of the swing and slam down in the second: the sine
            // peaks at -2.2 rad overhead halfway through.
            float arms = -Mth.m_14031_(this.attack * (float) Math.PI) * 2.2F;
            // At attack 0.75 the sine of 0.75π is about 0.71, so both arms sit at about -1.56 rad.
            this.rightArm.f_104203_ = arms;
            this.leftArm.f_104203_ = arms;
        } else {
            // Outside an attack the arms swing against the legs at half their angle.
            this.rightArm.f_104203_ = -walk * 0.5F;
            this.leftArm.f_104203_ = walk * 0.5F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.Trollager;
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
 * Hunched troll with long arms, drawn at double size by its renderer. The arms follow the attack
 * animation state; an empty block_holder part follows the hands so the carried block can be drawn
 * between them.
 */
public class TrollagerModel<T extends Trollager> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("trollager"), "main");
    /**
     * Arm pitch with both arms straight overhead, in radians.
     */
    private static final float OVERHEAD = -2.8F;
    /**
     * Both constants shape the arm cubes and also place the holder. Changing one in the mesh alone
     * puts the block off the hands.
     */
    private static final float SHOULDER_Y = 6.0F;
    private static final float ARM_LENGTH = 14.0F;
    /**
     * TrollagerRenderer draws the block half a block (8 pixels) right of and below this part, so
     * the part sits that far back along the arm and left of centre.
     */
    private static final float HOLDER_OFFSET = 8.0F;

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightArm, leftArm, rightLeg, leftLeg;
    private final ModelPart blockHolder;

    public TrollagerModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.blockHolder = root.m_171324_("block_holder");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // From the head top at y -1 to the feet at 24: 25 pixels, about 3 blocks at double size.
        part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -6.0F, -5.0F, 8.0F, 6.0F, 7.0F), PartPose.m_171419_(0.0F, 5.0F, -2.0F));
        // Pitched 0.2 rad forward, which gives the hunch; the head sits forward at z -2 to meet
        // it.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 14)
                .m_171481_(-7.0F, 0.0F, -4.0F, 14.0F, 14.0F, 8.0F), PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.2F, 0.0F, 0.0F));
        part.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(44, 14)
                .m_171481_(-4.0F, -1.0F, -2.5F, 4.0F, ARM_LENGTH, 5.0F), PartPose.m_171419_(-7.0F, SHOULDER_Y, 0.0F));
        part.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(44, 14)
                .m_171481_(0.0F, -1.0F, -2.5F, 4.0F, ARM_LENGTH, 5.0F), PartPose.m_171419_(7.0F, SHOULDER_Y, 0.0F));
        // One builder serves both legs, so they share geometry and UVs.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 36).m_171481_(-2.5F, 0.0F, -2.5F, 5.0F, 6.0F, 5.0F);
        part.m_171599_("right_leg", leg, PartPose.m_171419_(-3.5F, 18.0F, 0.0F));
        part.m_171599_("left_leg", leg, PartPose.m_171419_(3.5F, 18.0F, 0.0F));
        // No cubes: this part only carries a pose for the held block.
        part.m_171599_("block_holder", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * Its pose is only set in m_6973_, so read it after the model has been set up for the frame.
     */
    public ModelPart blockHolder() {
        return this.blockHolder;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        float walk = Mth.m_14089_(limbSwing * 0.5F) * 1.2F * limbSwingAmount;
        this.rightLeg.f_104203_ = walk;
        this.leftLeg.f_104203_ = -walk;

        // Progress climbs 0.01 per tick from each state change, so dividing by the state's length
        // in hundredths of ticks (the attack goal's timers) gives 0 to 1 across that state.
        float progress = entity.getAnimationProgress();
        // Outside an attack the arms swing against the legs at 0.6 of their angle. The legs reach
        // 1.2 rad at full limbSwingAmount, so the arms reach at most 0.72.
        float right = -walk * 0.6F;
        float left = walk * 0.6F;
        // Clamping progress at 1 holds the end pose if a state outlasts its timer. Unlisted
        // states, 0 among them, keep the walking swing.
        switch (entity.getAnimationState()) {
            // 1 and 3: throw and smash wind-ups, both arms going overhead over 30 and 40 ticks.
            case 1 -> right = left = Mth.m_14179_(Math.min(1.0F, progress / 0.30F), 0.0F, OVERHEAD);
            case 3 -> right = left = Mth.m_14179_(Math.min(1.0F, progress / 0.40F), 0.0F, OVERHEAD);
            // 2: the throw brings both arms forward in 10 ticks.
            case 2 -> right = left = Mth.m_14179_(Math.min(1.0F, progress / 0.10F), OVERHEAD, -1.2F);
            // 4 and 5: the smash slams them down in 5 ticks, then they recover over 10.
            case 4 -> right = left = Mth.m_14179_(Math.min(1.0F, progress / 0.05F), OVERHEAD, -0.3F);
            case 5 -> right = left = Mth.m_14179_(Math.min(1.0F, progress / 0.10F), -0.3F, 0.0F);
            // 6 and 7: the melee swing of the right arm, 7 ticks down and 7 back.
            case 6 -> right = Mth.m_14179_(Math.min(1.0F, progress / 0.07F), -2.0F, -0.3F);
            case 7 -> right = Mth.m_14179_(Math.min(1.0F, progress / 0.07F), -0.3F, 0.0F);
            default -> { }
        }
        this.rightArm.f_104203_ = right;
        this.leftArm.f_104203_ = left;

        // The holder rides the right arm's pitch at HOLDER_OFFSET short of the hands, centred
        // between both arms.
        float reach = ARM_LENGTH - HOLDER_OFFSET;
        this.blockHolder.f_104200_ = -HOLDER_OFFSET;
        // This turns a point reach pixels down the arm by the arm's pitch, with reach 6. With the
        // arms down (0) it gives y 12, z 0. Overhead (-2.8) it gives y about 0.35, z about -2.0.
        this.blockHolder.f_104201_ = SHOULDER_Y + Mth.m_14089_(right) * reach;
        this.blockHolder.f_104202_ = Mth.m_14031_(right) * reach;
        // The holder tilts with the arms, so the block turns with the hands.
        this.blockHolder.f_104203_ = right;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The holder has no cubes, so drawing the root shows nothing for it; the block itself
        // comes from the renderer.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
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
import net.minecraft.world.entity.Entity;

/**
 * Low four-legged lizard with a long tail. The whole body is drawn in the tint its renderer sets,
 * which is how the chameleon takes the colour of the ground.
 */
public class ChameleonModel<T extends Entity> extends EntityModel<T> {
    /**
     * Paired with createBodyLayer below; the id "chameleon" is used by no other model here.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("chameleon"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart rightFrontLeg, leftFrontLeg, rightHindLeg, leftHindLeg;
    /**
     * Tint channels in 0 to 1. They start at 1, so until setColor is called the caller's colour
     * passes through unchanged.
     */
    private float red = 1.0F, green = 1.0F, blue = 1.0F;

    public ChameleonModel(ModelPart root) {
        this.root = root;
        // Each name looked up here is created in createBodyLayer, so renaming a part there means
        // renaming it here. The body is not looked up because nothing animates it.
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // The body's texture patch is 2*(12+6)=36 wide and 12+5=17 tall, which is why the head
        // starts at v 17 and the legs at u 36. The head's patch is 2*(5+5)=20 wide, hence the tail
        // at u 20.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-3.0F, -3.0F, -6.0F, 6.0F, 5.0F, 12.0F), PartPose.m_171419_(0.0F, 19.0F, 0.0F));
        part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 17)
                .m_171481_(-2.5F, -3.0F, -5.0F, 5.0F, 5.0F, 5.0F), PartPose.m_171419_(0.0F, 18.0F, -6.0F));
        part.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(20, 17)
                .m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 10.0F), PartPose.m_171423_(0.0F, 18.0F, 6.0F, -0.3F, 0.0F, 0.0F));
        // The four legs share one texture patch; the front pair sits at z -4, the hind pair at 4.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(36, 0).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F);
        // One builder serves all four legs, so they share its cube and texture; only the pose
        // differs. Each leg hangs 4 units from its pivot at y 20, ending at y 24.
        part.m_171599_("right_front_leg", leg, PartPose.m_171419_(-3.0F, 20.0F, -4.0F));
        part.m_171599_("left_front_leg", leg, PartPose.m_171419_(3.0F, 20.0F, -4.0F));
        part.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-3.0F, 20.0F, 4.0F));
        part.m_171599_("left_hind_leg", leg, PartPose.m_171419_(3.0F, 20.0F, 4.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Sets the 0xRRGGBB tint for the next draws; the top byte is ignored.
     */
    public void setColor(int color) {
        // Each channel is shifted down, masked to one byte and scaled to 0 to 1. For 0x80FF40 that
        // gives red 128/255=0.502, green 1.0, blue 64/255=0.251.
        this.red = ((color >> 16) & 0xFF) / 255.0F;
        this.green = ((color >> 8) & 0xFF) / 255.0F;
        this.blue = (color & 0xFF) / 255.0F;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // netHeadYaw and headPitch come in degrees; π/180 turns them into radians, so 90 becomes
        // about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // Diagonal legs move together, as in a lizard's trot.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightFrontLeg.f_104203_ = swing;
        this.leftHindLeg.f_104203_ = swing;
        this.leftFrontLeg.f_104203_ = -swing;
        this.rightHindLeg.f_104203_ = -swing;
        // The tail runs on ageInTicks alone, so it sways even when the lizard stands still.
        this.tail.f_104204_ = Mth.m_14031_(ageInTicks * 0.1F) * 0.2F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The tint multiplies whatever colour the caller passes, so layers can still fade it.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay,
                red * this.red, green * this.green, blue * this.blue, alpha);
    }
}

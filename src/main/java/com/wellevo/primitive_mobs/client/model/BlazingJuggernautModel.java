/*
 * Builds the blazing juggernaut's mesh (a head, body, two arms, two shoulders and RODS identical
 * rods) and animates it each frame. createBodyLayer adds parts under string names, and the
 * constructor fetches them by the same names, so the two lists must match exactly. m_6973_ moves
 * the rods from ageInTicks alone and turns the head. m_7695_ draws everything through the root.
 */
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
 * Generic over any Entity, because the animation reads no entity state, only ageInTicks and the
 * head angles.
 */
public class BlazingJuggernautModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(PrimitiveMobs.id("blazingjuggernaut"), "main");
    /**
     * m_6973_ splits the rods into fixed groups 0–3 and 4–7, with 8 up to RODS last. A value below
     * 8 would index past the array and throw ArrayIndexOutOfBoundsException.
     */
    private static final int RODS = 12;

    private final ModelPart root;
    private final ModelPart[] rods = new ModelPart[RODS];
    protected final ModelPart Head, RightArm, Body, LeftArm, RightShoulder, LeftShoulder;

    public BlazingJuggernautModel(ModelPart root) {
        this.root = root;
        this.Head = root.m_171324_("Head");
        this.RightArm = root.m_171324_("RightArm");
        this.Body = root.m_171324_("Body");
        this.LeftArm = root.m_171324_("LeftArm");
        this.RightShoulder = root.m_171324_("RightShoulder");
        this.LeftShoulder = root.m_171324_("LeftShoulder");
        for (int i = 0; i < RODS; ++i) {
            this.rods[i] = root.m_171324_("rod" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();

        part.m_171599_("Head", CubeListBuilder.m_171558_()
                        .m_171514_(8, 17)
                        .m_171481_(-3.0F, -5.0F, -2.5F, 6.0F, 5.0F, 5.0F),
                PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        part.m_171599_("RightArm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 27)
                        .m_171481_(5.0F, -4.5F, -2.5F, 3.0F, 9.0F, 4.0F),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, -0.0698132F, -0.0349066F));

        part.m_171599_("Body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-6.0F, -4.5F, -4.0F, 12.0F, 9.0F, 8.0F),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        part.m_171599_("LeftArm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 27)
                        .m_171481_(-8.0F, -4.5F, -2.5F, 3.0F, 9.0F, 4.0F),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, 0.0698132F, 0.0349066F));

        part.m_171599_("RightShoulder", CubeListBuilder.m_171558_()
                        .m_171514_(30, 17)
                        .m_171481_(3.5F, -7.5F, -4.5F, 5.0F, 5.0F, 7.0F),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, -0.1396263F, 0.0F));

        part.m_171599_("LeftShoulder", CubeListBuilder.m_171558_()
                        .m_171514_(30, 17)
                        .m_171481_(-8.5F, -7.5F, -4.5F, 5.0F, 5.0F, 7.0F),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, 0.1396263F, 0.0F));

        for (int i = 0; i < RODS; ++i) {
            // Every rod gets the same box and pose, so where a rod sits comes only from what
            // m_6973_ writes each frame.
            part.m_171599_("rod" + i, CubeListBuilder.m_171558_()
                            .m_171514_(0, 18)
                            .m_171481_(0.0F, 0.0F, 0.0F, 2.0F, 8.0F, 2.0F),
                    PartPose.f_171404_);
        }

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Three rings of four rods orbit at different radii and speeds while
        // bobbing up and down; the head follows the look direction.
        float phase = ageInTicks * (float) Math.PI * -0.1F;
        for (int i = 0; i < 4; ++i) {
            this.rods[i].f_104201_ = 6.0F + Mth.m_14089_((ageInTicks + i * 2) * 0.25F);
            this.rods[i].f_104200_ = Mth.m_14089_(phase) * 9.0F;
            this.rods[i].f_104202_ = Mth.m_14031_(phase) * 9.0F;
            phase += 1.0F;
        }

        // The second ring starts a quarter π ahead and its phase rises by 0.03π per tick, so it
        // turns opposite to the first; its radius factor is 11 and its base is 5.
        phase = (float) Math.PI / 4F + ageInTicks * (float) Math.PI * 0.03F;
        for (int i = 4; i < 8; ++i) {
            this.rods[i].f_104201_ = 5.0F + Mth.m_14089_((ageInTicks + i * 2) * 0.25F);
            this.rods[i].f_104200_ = Mth.m_14089_(phase) * 11.0F;
            this.rods[i].f_104202_ = Mth.m_14031_(phase) * 11.0F;
            phase += 1.0F;
        }

        // The third ring falls by 0.05π per tick with factor 13. Its bob term skips the 0.25
        // scaling and is halved, so it bobs faster but half as far.
        phase = 0.47123894F + ageInTicks * (float) Math.PI * -0.05F;
        for (int i = 8; i < RODS; ++i) {
            this.rods[i].f_104201_ = 4.0F + Mth.m_14089_(ageInTicks + i * 1.5F) * 0.5F;
            this.rods[i].f_104200_ = Mth.m_14089_(phase) * 13.0F;
            this.rods[i].f_104202_ = Mth.m_14031_(phase) * 13.0F;
            phase += 1.0F;
        }

        // Only the head responds to look angles, with yaw and pitch scaled by the same constant;
        // the limb arguments are not read.
        this.Head.f_104204_ = netHeadYaw * 0.017453292F;
        this.Head.f_104203_ = headPitch * 0.017453292F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // Every part was added directly under the mesh root, so this single call draws all of them
        // with the given light, overlay and colour.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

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
 * A floating eyeball: the body cube and, in front of it, the iris. The seen layer hides the body
 * and draws only the iris, glowing.
 */
public class VoidEyeModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("void_eye"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart iris;

    public VoidEyeModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.iris = root.m_171324_("iris");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // Both parts turn about the same centre, so the iris stays on the body's front face.
        part.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 19.0F, 0.0F));
        // The iris spans z -4.5 to -3.5, so half a pixel of it stands out of the body's front face
        // at -4.
        part.m_171599_("iris", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-2.0F, -2.0F, -4.5F, 4.0F, 4.0F, 1.0F), PartPose.m_171419_(0.0F, 19.0F, 0.0F));
        // The body's unwrap is 2 × (8 + 8) = 32 wide and 16 tall, filling the top half of the
        // 32-by-32 sheet; the iris starts at v 16.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * Nothing in m_6973_ resets this, so a hidden body stays hidden until it is set visible again.
     */
    public void setBodyVisible(boolean visible) {
        this.body.f_104207_ = visible;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The eye hovers half a pixel up and down with a period of about 31 ticks.
        float hover = 19.0F + Mth.m_14031_(ageInTicks * 0.2F) * 0.5F;
        // The base of 19 repeats both pivots' y from createBodyLayer, so y moves between 18.5 and
        // 19.5. Both parts get the same pose, which keeps the iris on the body's face while the
        // eye turns.
        for (ModelPart part : new ModelPart[]{this.body, this.iris}) {
            part.f_104201_ = hover;
            part.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
            part.f_104203_ = headPitch * ((float) Math.PI / 180F);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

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
 * A lily pad on top of a lurking head: the pad floats at the waterline, the head with its snapping
 * jaw and two trailing roots hangs below it.
 */
public class LilyLurkerModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("lily_lurker"), "main");

    private final ModelPart root;
    private final ModelPart jaw;
    private final ModelPart rightRoot, leftRoot;

    public LilyLurkerModel(ModelPart root) {
        this.root = root;
        // Only the jaw and the roots are animated; the pad and the head are not looked up.
        this.jaw = root.m_171324_("jaw");
        this.rightRoot = root.m_171324_("right_root");
        this.leftRoot = root.m_171324_("left_root");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // The pad's patch is 2*(14+14)=56 by 14+1=15, so the head starts at v 15. The pad's top is
        // at y 8 (pivot 9, cube -1 to 0).
        part.m_171599_("pad", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-7.0F, -1.0F, -7.0F, 14.0F, 1.0F, 14.0F), PartPose.m_171419_(0.0F, 9.0F, 0.0F));
        // The head hangs from the pad's pivot at y 9 down to y 15. Its patch is 2*(8+8)=32 wide,
        // hence the jaw at u 32.
        part.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 15)
                .m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 6.0F, 8.0F), PartPose.m_171419_(0.0F, 9.0F, 0.0F));
        // The jaw is hinged at the back of the head's underside and drops open forwards.
        part.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(32, 15)
                .m_171481_(-4.0F, 0.0F, -8.0F, 8.0F, 2.0F, 8.0F), PartPose.m_171419_(0.0F, 15.0F, 4.0F));
        CubeListBuilder rootCube = CubeListBuilder.m_171558_().m_171514_(0, 29).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 7.0F, 1.0F);
        // The roots hang from y 17, the jaw's bottom (15 + 2).
        part.m_171599_("right_root", rootCube, PartPose.m_171419_(-2.0F, 17.0F, 2.0F));
        part.m_171599_("left_root", rootCube, PartPose.m_171419_(2.0F, 17.0F, 2.0F));
        // The roots' patch starts at v 29 (15 + the head's patch height of 8+6) and is 8 tall.
        // That ends at v 37, past 32, which is why the sheet is 64 tall.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // f_102608_ is the attack progress the renderer sets; the jaw snaps open and shut once per
        // bite, and otherwise idles slightly ajar.
        this.jaw.f_104203_ = 0.1F + Mth.m_14031_(this.f_102608_ * (float) Math.PI) * 0.9F;
        this.rightRoot.f_104205_ = Mth.m_14031_(ageInTicks * 0.1F) * 0.2F;
        // The left root's phase is shifted by 1 and its sign is flipped, so the two roots are not
        // mirror images of each other.
        this.leftRoot.f_104205_ = -Mth.m_14031_(ageInTicks * 0.1F + 1.0F) * 0.2F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

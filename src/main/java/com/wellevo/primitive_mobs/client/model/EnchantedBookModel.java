package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.BewitchedTome;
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
 * An open book standing on its spine: two covers and two page blocks hinged at the spine, and one
 * loose page that keeps turning from one side to the other.
 */
public class EnchantedBookModel<T extends BewitchedTome> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("enchanted_book"), "main");

    private final ModelPart root;
    private final ModelPart leftCover, rightCover, leftPages, rightPages, flipPage;
    /**
     * These two fields hold per-frame state shared by every tome drawn with this model. They carry
     * whatever the last entity set, so the method below must run before setupAnim for each tome.
     */
    private float bob;
    private float bobSpeed;

    public EnchantedBookModel(ModelPart root) {
        this.root = root;
        this.leftCover = root.m_171324_("left_cover");
        this.rightCover = root.m_171324_("right_cover");
        // Every name here is created in createBodyLayer. The spine is not looked up because it
        // never moves.
        this.leftPages = root.m_171324_("left_pages");
        this.rightPages = root.m_171324_("right_pages");
        this.flipPage = root.m_171324_("flip_page");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();
        // Every part hangs from the spine line at x 0, z 0, so turning a part's yaw opens or
        // closes it like a real book.
        part.m_171599_("spine", CubeListBuilder.m_171558_().m_171514_(12, 0)
                .m_171481_(-1.0F, -5.0F, -0.5F, 2.0F, 10.0F, 1.0F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        part.m_171599_("left_cover", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(0.0F, -5.0F, -0.5F, 6.0F, 10.0F, 0.5F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        part.m_171599_("right_cover", CubeListBuilder.m_171558_().m_171514_(16, 0)
                .m_171481_(-6.0F, -5.0F, -0.5F, 6.0F, 10.0F, 0.5F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        part.m_171599_("left_pages", CubeListBuilder.m_171558_().m_171514_(0, 10)
                .m_171481_(0.0F, -4.0F, -1.0F, 5.0F, 8.0F, 1.0F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        part.m_171599_("right_pages", CubeListBuilder.m_171558_().m_171514_(12, 10)
                .m_171481_(-5.0F, -4.0F, -1.0F, 5.0F, 8.0F, 1.0F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        part.m_171599_("flip_page", CubeListBuilder.m_171558_().m_171514_(24, 10)
                .m_171481_(0.0F, -4.0F, -0.5F, 5.0F, 8.0F, 0.25F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        // Every part has the same pivot at 0, 14, 0, so each rotation turns around the spine.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // The tome's bob counters are interpolated here, where the partial tick is known, and used
        // by setupAnim below.
        this.bob = entity.getBob(partialTick);
        // Both values are read at the same partial tick, so the flap and the page turn stay in
        // step within one frame.
        this.bobSpeed = entity.getBobSpeed(partialTick);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The covers flap around a half-open rest; a fast bob (up to 1 per tick after a burst)
        // flaps them wide, the slow floor of 0.2 only makes them breathe.
        float open = 0.8F + Mth.m_14031_(this.bob * 0.3F) * 0.4F * this.bobSpeed;
        // Left parts take the negative angle and right parts the positive, so both halves open
        // away from the spine by the same amount. The pages use 0.9 of it, so they lag just behind
        // the covers.
        this.leftCover.f_104204_ = -open;
        this.rightCover.f_104204_ = open;
        this.leftPages.f_104204_ = -open * 0.9F;
        this.rightPages.f_104204_ = open * 0.9F;
        // The loose page goes from the left block to the right one once every 10 bob units.
        float turn = (this.bob * 0.1F) % 1.0F;
        // The page's cube lies on the positive x side, like the left block, so it starts at the
        // left block's angle. Only after π more, plus the right block's angle, does it lie over
        // the right block.
        this.flipPage.f_104204_ = Mth.m_14179_(turn, -open * 0.9F, (float) Math.PI + open * 0.9F);
        // The whole root turns with the look direction in radians; headPitch is not used here.
        this.root.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

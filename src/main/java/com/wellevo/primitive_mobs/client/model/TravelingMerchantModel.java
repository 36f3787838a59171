package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.passive.TravelingMerchant;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The villager body with a large pack on its back, which the merchant puts down once it settles.
 */
public class TravelingMerchantModel<T extends TravelingMerchant> extends VillagerModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("traveling_merchant"), "main");

    private final ModelPart backpack;

    public TravelingMerchantModel(ModelPart root) {
        super(root);
        // Must match the part name added in createBodyLayer.
        this.backpack = root.m_171324_("backpack");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = VillagerModel.m_171052_();
        PartDefinition root = mesh.m_171576_();
        // The villager body spans z -3 to 3, so the pack starts right behind it.
        root.m_171599_("backpack",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 46)
                        .m_171481_(-4.0F, 0.0F, 3.0F, 8.0F, 10.0F, 4.0F),
                PartPose.m_171419_(0.0F, 1.0F, 0.0F));
        // At u 40 the pack's unwrap, 2 × (8 + 4) = 24 pixels wide, ends exactly at the 64-pixel
        // edge. Its 4 + 10 = 14 rows end at v 60.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // The parent poses first. The pack's visibility is set after it on every frame, so the
        // pack also comes back if isSettled turns false again.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Read each frame, so settling takes the pack off on the next render.
        this.backpack.f_104207_ = !entity.isSettled();
    }
}

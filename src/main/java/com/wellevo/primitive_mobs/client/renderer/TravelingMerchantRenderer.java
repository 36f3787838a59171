package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.TravelingMerchantModel;
import com.wellevo.primitive_mobs.entity.passive.TravelingMerchant;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The traveling merchant; its model drops the pack from its back once the merchant has settled.
 */
public class TravelingMerchantRenderer extends SimpleMobRenderer<TravelingMerchant, TravelingMerchantModel<TravelingMerchant>> {
    public TravelingMerchantRenderer(EntityRendererProvider.Context context) {
        // The model is built from the layer registered under TravelingMerchantModel.LAYER, so that
        // layer must be registered before this renderer is created.
        super(context, new TravelingMerchantModel<>(context.m_174023_(TravelingMerchantModel.LAYER)), 0.5F,
                "villager/travelingmerchant");
    }
}

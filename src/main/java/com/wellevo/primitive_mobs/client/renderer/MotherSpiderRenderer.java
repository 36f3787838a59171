package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.MotherSpider;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The mother spider: the vanilla spider model (its hit box is the vanilla spider's), with its own
 * texture and an angry one.
 */
public class MotherSpiderRenderer extends MobRenderer<MotherSpider, SpiderModel<MotherSpider>> {
    private static final ResourceLocation TEXTURE =
            PrimitiveMobs.id("textures/entity/motherspider/motherspider.png");
    /**
     * This texture must share the base texture's layout, since the same model is drawn with either
     * one.
     */
    private static final ResourceLocation ANGRY =
            PrimitiveMobs.id("textures/entity/motherspider/motherspider_angry.png");

    /**
     * The model and its animation are the vanilla spider's. Only the texture sets the mother
     * apart, and anger changes nothing but that texture.
     */
    public MotherSpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(MotherSpider entity) {
        // Chosen on each render, so the angry look shows as soon as the flag syncs.
        return entity.isAngry() ? ANGRY : TEXTURE;
    }
}

/*
 * Adds an energy swirl to primitive creepers by filling in EnergySwirlLayer's three hooks: a
 * time-scaled value, the swirl texture, and the model to draw it on. The model is a separate
 * CreeperModel built from a layer in ModelLayers, so the swirl has geometry of its own.
 */
package com.wellevo.primitive_mobs.client.renderer.layer;

import com.wellevo.primitive_mobs.entity.monster.PrimitiveCreeper;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;

public class PrimitiveCreeperPowerLayer<T extends PrimitiveCreeper> extends EnergySwirlLayer<T, CreeperModel<T>> {
    /**
     * The path carries no namespace, so it resolves under the default minecraft namespace rather
     * than through this mod's id helper.
     */
    private static final ResourceLocation POWER_TEXTURE =
            new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    private final CreeperModel<T> model;

    public PrimitiveCreeperPowerLayer(RenderLayerParent<T, CreeperModel<T>> parent, EntityModelSet modelSet) {
        super(parent);
        this.model = new CreeperModel<>(modelSet.m_171103_(ModelLayers.f_171129_));
    }

    @Override
    protected float m_7631_(float tickCount) {
        // Linear in ticks: 100 ticks give 1.0 and 250 ticks give 2.5.
        return tickCount * 0.01F;
    }

    @Override
    protected ResourceLocation m_7029_() {
        return POWER_TEXTURE;
    }

    @Override
    protected EntityModel<T> m_7193_() {
        return this.model;
    }
}

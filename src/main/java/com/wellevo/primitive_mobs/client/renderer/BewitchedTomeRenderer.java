package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.EnchantedBookModel;
import com.wellevo.primitive_mobs.entity.monster.BewitchedTome;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

/**
 * The floating book; the model flaps its covers from the tome's bob, and the renderer lets it
 * drift up and down with the same counter.
 */
public class BewitchedTomeRenderer extends SimpleMobRenderer<BewitchedTome, EnchantedBookModel<BewitchedTome>> {
    public BewitchedTomeRenderer(EntityRendererProvider.Context context) {
        super(context, new EnchantedBookModel<>(context.m_174023_(EnchantedBookModel.LAYER)), 0.3F,
                "bewitchedtome/bewitchedtome");
    }

    /**
     * This scale hook only shifts the pose and never scales it, so the book keeps its model size.
     */
    @Override
    protected void m_7546_(BewitchedTome entity, PoseStack poseStack, float partialTick) {
        // The bob advances 0.2 to 1 per tick, so one rise and fall takes at most 2π / 0.5 / 0.2,
        // about 63 ticks, and less while the speed is high, when the drift also grows from a
        // tenth of a block towards a fifth. The offset is in model space, where negative y is up.
        poseStack.m_252880_(0.0F, Mth.m_14031_(entity.getBob(partialTick) * 0.5F) * 0.1F
                * (1.0F + entity.getBobSpeed(partialTick)), 0.0F);
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.GoblinModel;
import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.entity.monster.Goblin;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;

/**
 * The goblin, with its mace drawn in the right hand.
 */
public class GoblinRenderer extends SimpleMobRenderer<Goblin, GoblinModel<Goblin>> {
    /**
     * The mace is the main-hand stack, drawn at full scale. The arm is read through a supplier on
     * each draw, so the mace follows the arm's swing.
     */
    public GoblinRenderer(EntityRendererProvider.Context context) {
        super(context, new GoblinModel<>(context.m_174023_(GoblinModel.LAYER)), 0.4F, "goblin/goblin");
        // The hand is 0.5 down the arm from the shoulder pivot; the item is pitched forward so the
        // mace head points ahead of the fist.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().rightArm(),
                LivingEntity::m_21205_,
                new float[]{-90f, 180f, 0f},
                new float[]{-0.03f, 0.5f, -0.05f},
                1.0f));
    }
}

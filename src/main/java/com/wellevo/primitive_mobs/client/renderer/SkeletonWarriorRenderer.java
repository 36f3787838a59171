package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.SkeletonWarrior;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The skeleton warrior: the vanilla skeleton model with the weapon in use in its right hand and the
 * other one, bow or sword, slung across its back.
 */
public class SkeletonWarriorRenderer extends MobRenderer<SkeletonWarrior, SkeletonModel<SkeletonWarrior>> {
    private static final ResourceLocation TEXTURE =
            PrimitiveMobs.id("textures/entity/skeletonwarrior/skeletonwarrior.png");

    /**
     * Two layers share this renderer. The first is anchored to the right arm and the second to the
     * body, and each is read on every draw so both items follow the pose.
     */
    public SkeletonWarriorRenderer(EntityRendererProvider.Context context) {
        super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5F);
        // The hand is 0.6 down the arm from the shoulder pivot.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().f_102811_,
                LivingEntity::m_21205_,
                new float[]{-90f, 180f, 0f},
                new float[]{-0.06f, 0.6f, -0.05f},
                1.0f));
        // The sheathed weapon hangs diagonally across the back, a quarter block behind the body
        // pivot and 0.4 down.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().f_102810_,
                SkeletonWarrior::getSheathedWeapon,
                new float[]{0f, 0f, 45f},
                new float[]{0f, 0.4f, 0.2f},
                1.0f));
    }

    /**
     * Every warrior uses this one texture. The vanilla skeleton texture is not used.
     */
    @Override
    public ResourceLocation m_5478_(SkeletonWarrior entity) {
        return TEXTURE;
    }
}

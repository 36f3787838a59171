package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.LostMinerModel;
import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.entity.passive.LostMiner;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;

/**
 * The lost miner, holding its tool in the raised right hand while lost and at the folded arms once
 * rescued.
 */
public class LostMinerRenderer extends SimpleMobRenderer<LostMiner, LostMinerModel<LostMiner>> {
    /**
     * The rescued state of the miner being drawn, read at the start of each render so the layer's
     * anchor picks the arm set the model shows.
     */
    private boolean rescued;

    public LostMinerRenderer(EntityRendererProvider.Context context) {
        super(context, new LostMinerModel<>(context.m_174023_(LostMinerModel.LAYER)), 0.5F, "villager/lostminer");
        // The anchor supplier runs at draw time, not here, so it sees the rescued field as the
        // latest render set it.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().getCarryAnchor(this.rescued),
                LivingEntity::m_21205_,
                new float[]{-90f, 180f, 0f},
                new float[]{0f, 0.45f, -0.1f},
                1.0f));
    }

    @Override
    public void m_7392_(LostMiner entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This must come before the base render, because the layer reads the field during it. Set
        // later, the layer would use the previous miner's state.
        this.rescued = entity.isRescued();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}

/*
 * Renders the Trollager with its own model drawn at double size, switching to the stoned texture
 * whenever isStone() reports true. A held-item layer is given a supplier of the model's
 * blockHolder part and the carriedBlock function, so a block item shows only while the throw
 * animation runs. The entity's current animation state is read on each call, so nothing is cached
 * in the renderer between frames.
 */
package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.TrollagerModel;
import com.wellevo.primitive_mobs.client.renderer.layer.HeldItemLayer;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.ai.TrollagerAttackGoal;
import com.wellevo.primitive_mobs.entity.monster.Trollager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The Trollager renderer, switching to the stoned texture while the
 * Trollager is stone.
 */
public class TrollagerRenderer extends MobRenderer<Trollager, TrollagerModel<Trollager>> {

    private static final ResourceLocation TROLL =
            PrimitiveMobs.id("textures/entity/troll/troll.png");
    private static final ResourceLocation STONED =
            PrimitiveMobs.id("textures/entity/troll/troll_stoned.png");

    public TrollagerRenderer(EntityRendererProvider.Context context) {
        // The 2.35 shadow radius is set here once and is not affected by the 2x pose scale applied
        // later.
        super(context, new TrollagerModel<>(context.m_174023_(TrollagerModel.LAYER)), 2.35F);
        // Shows the block being thrown while winding up or throwing.
        this.m_115326_(new HeldItemLayer<>(this,
                () -> this.m_7200_().blockHolder(),
                TrollagerRenderer::carriedBlock,
                new float[]{0f, 0f, 0f},
                new float[]{0.5f, 0.5f, 0f},
                1.5f));
    }

    /**
     * Only the THROW_WINDUP and THROWING states yield a block; each such call builds a new stack
     * from the thrown block state's block, and every other state returns the shared empty stack.
     */
    private static ItemStack carriedBlock(Trollager trollager) {
        int anim = trollager.getAnimationState();
        if (anim == TrollagerAttackGoal.THROW_WINDUP || anim == TrollagerAttackGoal.THROWING) {
            return new ItemStack(trollager.getThrownBlockState().m_60734_());
        }
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_7546_(Trollager entity, PoseStack poseStack, float partialTick) {
        // A uniform 2x scale applied to the pose each frame, independent of entity state.
        poseStack.m_85841_(2.0F, 2.0F, 2.0F);
    }

    @Override
    public ResourceLocation m_5478_(Trollager entity) {
        return entity.isStone() ? STONED : TROLL;
    }
}

package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.model.VoidEyeModel;
import com.wellevo.primitive_mobs.client.renderer.layer.VoidEyeSeenLayer;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.VoidEye;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * The void eye, its glowing seen layer, and while it has a target the beam from its eye to the
 * target's eyes, widening and brightening as the beam charges.
 */
public class VoidEyeRenderer extends SimpleMobRenderer<VoidEye, VoidEyeModel<VoidEye>> {
    /**
     * One render type for every void eye, shared across frames and built once from the beam
     * texture.
     */
    private static final RenderType BEAM =
            RenderType.m_110458_(PrimitiveMobs.id("textures/entity/voideye/voideye_beam.png"));

    public VoidEyeRenderer(EntityRendererProvider.Context context) {
        super(context, new VoidEyeModel<>(context.m_174023_(VoidEyeModel.LAYER)), 0.5F, "voideye/voideye");
        this.m_115326_(new VoidEyeSeenLayer(this, context));
    }

    @Override
    public void m_7392_(VoidEye entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The body and its seen layer draw first, and the beam is then added to the same buffers
        // on top of them.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        LivingEntity target = entity.getBeamTarget();
        // Without a target no beam is drawn, but the body above has already been drawn.
        if (target == null) return;

        // 0 when the beam starts, 1 when it fires.
        float progress = Math.min(1.0F, entity.getBeamProgress(partialTick));
        Vec3 from = entity.m_20299_(partialTick);
        Vec3 to = target.m_20299_(partialTick);
        // Only the difference of the two eye positions is used, because the pose stack already
        // sits at this entity.
        Vec3 line = to.m_82546_(from);
        float length = (float) line.m_82553_();
        // A target at the eye itself gives a zero-length beam with no direction, so nothing is
        // drawn.
        if (length < 1.0E-4F) return;

        // Pushed so the translate and rotations stay local to the beam. Every return comes before
        // this line, so the pop at the end always matches it.
        poseStack.m_85836_();
        // The pose origin is at the eye's feet; the beam leaves from its eye height.
        poseStack.m_252880_(0.0F, entity.m_20192_(), 0.0F);
        // Yaw then pitch turn the +z axis onto the line to the target.
        poseStack.m_252781_(Axis.f_252436_.m_252961_((float) Math.atan2(line.f_82479_, line.f_82481_)));
        // Negated because a positive turn about X tips +z toward -y. With the minus, a target
        // above the eye raises the beam.
        poseStack.m_252781_(Axis.f_252529_.m_252961_((float) -Math.atan2(line.f_82480_,
                Math.sqrt(line.f_82479_ * line.f_82479_ + line.f_82481_ * line.f_82481_))));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        VertexConsumer consumer = buffer.m_6299_(BEAM);
        // Half width 0.05 to 0.2 blocks; the colour goes from dark violet to bright magenta.
        float half = 0.05F + 0.15F * progress;
        // At progress 0.5 the half width is 0.125 and the colour is (167, 40, 187). At 1 it is
        // (255, 60, 255), the top of the byte range.
        int red = (int) (80 + 175 * progress);
        int green = (int) (20 + 40 * progress);
        int blue = (int) (120 + 135 * progress);
        // Two crossed quads along the beam, one flat and one upright, so it shows from any side.
        // The texture repeats once per block along the beam.
        vertex(consumer, matrix, normal, -half, 0.0F, 0.0F, red, green, blue, 0.0F, 0.0F);
        vertex(consumer, matrix, normal, half, 0.0F, 0.0F, red, green, blue, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, half, 0.0F, length, red, green, blue, 1.0F, length);
        vertex(consumer, matrix, normal, -half, 0.0F, length, red, green, blue, 0.0F, length);
        vertex(consumer, matrix, normal, 0.0F, -half, 0.0F, red, green, blue, 0.0F, 0.0F);
        vertex(consumer, matrix, normal, 0.0F, half, 0.0F, red, green, blue, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, 0.0F, half, length, red, green, blue, 1.0F, length);
        vertex(consumer, matrix, normal, 0.0F, -half, length, red, green, blue, 0.0F, length);
        // Restores the pose that the push above saved.
        poseStack.m_85849_();
    }

    /**
     * One beam vertex, fully opaque, with a fixed upward normal that the pose's normal matrix
     * still turns.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, float x, float y, float z,
                               int red, int green, int blue, float u, float v) {
        // 15728880 is full sky and block light: the beam is not shaded by its surroundings.
        consumer.m_252986_(matrix, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }
}

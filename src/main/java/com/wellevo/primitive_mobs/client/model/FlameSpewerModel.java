/*
 * Builds and animates a flame spewer mesh made of a body block, a mouth block and eight tentacles
 * fanned around them. createBodyLayer defines the parts, and the constructor looks them up by the
 * same names. Each animation pass swells the body by the entity's attack signal, pulses the mouth
 * over time and sways the tentacles, wider and faster when the entity is alarmed. The render
 * method then draws the whole tree from the root.
 */
package com.wellevo.primitive_mobs.client.model;

import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.FlameSpewer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class FlameSpewerModel<T extends FlameSpewer> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PrimitiveMobs.id("flame_spewer"), "main");
    private static final int TENTACLES = 8;
    /**
     * Resting tentacle tilt in radians, about 26 degrees; the animation sway is added on top of
     * it.
     */
    private static final float TENTACLE_REST = 0.4537856F;
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart mouth;
    private final ModelPart[] tentacles = new ModelPart[TENTACLES];
    private boolean tentaclesVisible = true;

    public FlameSpewerModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.mouth = root.m_171324_("mouth");

        for (int i = 0; i < TENTACLES; i++) {
            // These names must match the "tentacle" + i parts defined in createBodyLayer.
            this.tentacles[i] = root.m_171324_("tentacle" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-7f, -16f, -7f, 14f, 16f, 14f), PartPose.m_171419_(0f, 21f, 0f));
        partdefinition.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(43, 0).m_171481_(-2f, -5f, -10f, 4f, 4f, 4f), PartPose.m_171423_(0f, 21f, 0f, 0.1570796f, 0f, 0f));

        for (int i = 0; i < TENTACLES; i++) {
            // The yaw starts at 22.5 degrees and steps by 45, so tentacle 0 sits at 22.5 and
            // tentacle 7 at 337.5, spacing all eight evenly.
            partdefinition.m_171599_("tentacle" + i, CubeListBuilder.m_171558_().m_171514_(0, 30).m_171481_(-2f, 0f, -26f, 4f, 4f, 24f), PartPose.m_171423_(0f, 18f, 0f, TENTACLE_REST, (float)Math.toRadians(22.5 + 45.0 * i), 0f));
        }

        // The texture offsets (0,0), (43,0) and (0,30) above must fit this 64 by 64 texture.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    public void setTentaclesVisible(boolean visible) {
        this.tentaclesVisible = visible;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Converts degrees to radians; the mouth copies the value so it turns with the body.
        this.body.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        this.mouth.f_104204_ = body.f_104204_;

        // For example, an attack signal of 0.5 scales the body to 1.5 on all three axes.
        float swell = 1f + entity.getAttackSignal();
        this.body.f_233553_ = swell;
        this.body.f_233554_ = swell;
        this.body.f_233555_ = swell;

        // The sine term keeps the mouth scale between 0.97 and 1.03.
        float pulse = 1f + Mth.m_14031_(entity.f_19797_ * 0.5f) * 0.03f;
        this.mouth.f_233553_ = pulse;
        this.mouth.f_233554_ = pulse;
        this.mouth.f_233555_ = pulse;

        float sway = entity.isAlarmed() ? 10.0f : 4.0f;
        float speed = entity.isAlarmed() ? 0.75f : 0.15f;
        for (int i = 0; i < TENTACLES; i++) {
            // The flag set by setTentaclesVisible only takes effect here, on the next animation
            // pass.
            this.tentacles[i].f_104207_ = tentaclesVisible;
            // Adding i shifts each tentacle's phase. When alarmed, the 10 degree sway moves the
            // tilt between about 16 and 36 degrees.
            this.tentacles[i].f_104203_ = TENTACLE_REST + Mth.m_14031_(entity.f_19797_ * speed + i) * sway * ((float) Math.PI / 180f);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

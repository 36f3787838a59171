package com.wellevo.primitive_mobs.client.renderer;

import com.wellevo.primitive_mobs.client.renderer.layer.PrimitiveCreeperPowerLayer;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;
import com.wellevo.primitive_mobs.entity.monster.FestiveCreeper;
import com.wellevo.primitive_mobs.entity.monster.PrimitiveCreeper;
import com.wellevo.primitive_mobs.entity.monster.RocketCreeper;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * One renderer class for the rocket, festive and support creepers: the vanilla creeper model with
 * its swell, the charged swirl, and a texture per creeper class.
 */
public class PrimitiveCreeperRenderer<T extends PrimitiveCreeper> extends MobRenderer<T, CreeperModel<T>> {
    /**
     * The type parameter lets one renderer class be registered for each of the three creeper
     * entity types.
     */
    private static final ResourceLocation ROCKET =
            PrimitiveMobs.id("textures/entity/rocketcreeper/rocketcreeper.png");
    private static final ResourceLocation FESTIVE =
            PrimitiveMobs.id("textures/entity/festivecreeper/festivecreeper.png");
    private static final ResourceLocation SUPPORT =
            PrimitiveMobs.id("textures/entity/supportcreeper/supportcreeper.png");

    public PrimitiveCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5F);
        this.m_115326_(new PrimitiveCreeperPowerLayer<>(this, context.m_174027_()));
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
        // The vanilla creeper swell: a slight wobble from the start, and close to the blast up to
        // 1.4 times as wide and 1.1 times as tall.
        float swell = entity.m_32320_(partialTick);
        // The wobble stays within 1 ± 0.01 even at full swell. Width is multiplied by it and
        // height divided, so the two move against each other.
        float wobble = 1.0F + Mth.m_14031_(swell * 100.0F) * swell * 0.01F;
        float grow = Mth.m_14036_(swell, 0.0F, 1.0F);
        // The fourth power keeps growth slight until late. Swell 0.5 gives 0.0625, so the creeper
        // is only 2.5% wider.
        grow = grow * grow * grow * grow;
        float width = (1.0F + grow * 0.4F) * wobble;
        float height = (1.0F + grow * 0.1F) / wobble;
        poseStack.m_85841_(width, height, width);
    }

    @Override
    protected float m_6931_(T entity, float partialTick) {
        // The swell flashes white on every other tenth of its progress, at least half strength.
        float swell = entity.m_32320_(partialTick);
        // Swell 0.35 gives step 3, which is odd, so it flashes at 0.5. Swell 0.75 gives step 7 and
        // flashes at 0.75. Swell 0.45 gives step 4, so there is no flash.
        return (int) (swell * 10.0F) % 2 == 0 ? 0.0F : Mth.m_14036_(swell, 0.5F, 1.0F);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The support creeper is the only other subclass.
        if (entity instanceof RocketCreeper) return ROCKET;
        if (entity instanceof FestiveCreeper) return FESTIVE;
        return SUPPORT;
    }
}

// Stands in for the host's net.minecraft.client.model.geom.LayerDefinitions (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model.geom;

import java.util.Map;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
    // createRoots: the vanilla layers that renderers here may bake
    public static Map<ModelLayerLocation, LayerDefinition> m_171110_() {
        // Only six layers are built here; the real createRoots returns every vanilla layer, so
        // baking any other vanilla layer throws in this stub.
        return Map.of(
                ModelLayers.f_171285_, CreeperModel.m_170525_(CubeDeformation.f_171458_),
                ModelLayers.f_171129_, CreeperModel.m_170525_(new CubeDeformation(2.0F)),
                ModelLayers.f_171241_, SlimeModel.m_170955_(),
                ModelLayers.f_171242_, SlimeModel.m_170958_(),
                ModelLayers.f_171236_, SkeletonModel.m_170943_(),
                ModelLayers.f_171245_, SpiderModel.m_170986_());
    }
}

// Stands in for the host's net.minecraft.world.level.levelgen.feature.Feature (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) { this.codec = codec; }

    // place: what world generation calls for each spot the feature is tried at
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

}

// Stands in for the host's net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class NoneFeatureConfiguration implements FeatureConfiguration {
    // CODEC: nothing to read, always the one instance
    public static final Codec<NoneFeatureConfiguration> f_67815_ = new Codec<>() {};
}

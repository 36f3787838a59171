/*
 * Registers the single mimic_chest world-generation feature, a MimicChestFeature taking no
 * configuration, through a Forge deferred register.
 */
package com.wellevo.primitive_mobs.core;

import com.wellevo.primitive_mobs.world.MimicChestFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * World generation features registered by Primitive Mobs.
 */
public final class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, PrimitiveMobs.MODID);

    /**
     * The supplier runs when the feature registry is filled, not at class load. FEATURES must be
     * declared first, since this field's initialiser calls it.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MIMIC_CHEST =
            FEATURES.register("mimic_chest", () -> new MimicChestFeature(NoneFeatureConfiguration.f_67815_));

    private ModFeatures() {
    }
}

package com.wellevo.primitive_mobs.world;

import com.wellevo.primitive_mobs.core.PrimitiveMobsConfig;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places an occasional Mimic Chest in the world.
 *
 * <p>The chest is just a regular {@link ChestBlockEntity} with a marker tag in its persistent
 * data.
 */
public class MimicChestFeature extends Feature<NoneFeatureConfiguration> {

    /** Marker stored in a natural chest's persistent data to flag it as a Mimic. */
    public static final String MIMIC_TAG = "PrimitiveMobsMimic";

    public MimicChestFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        int rarity = PrimitiveMobsConfig.CONFIG.mimicChestRarity.get();
        // With rarity N, one attempt in N places a chest, on average; for 50, one in fifty. Zero
        // or less turns placement off and also keeps zero out of nextInt.
        if (rarity <= 0 || context.m_225041_().m_188503_(rarity) != 0) return false;

        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        // Only in an open spot with solid ground beneath; keeps chests visible and supported.
        if (!level.m_46859_(pos) || !level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) {
            return false;
        }

        // Flag 2 sends the change to clients without notifying neighbor blocks.
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // This marker is the only thing telling a mimic apart from a normal chest; if the
            // block entity is not a chest, the chest stays unmarked and placement still reports
            // success.
            chest.getPersistentData().m_128405_(MIMIC_TAG, 1);
        }
        return true;
    }
}

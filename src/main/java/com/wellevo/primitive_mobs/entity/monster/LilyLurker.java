package com.wellevo.primitive_mobs.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/**
 * A water monster that lurks under the surface and strikes at players from the water. It
 * breathes underwater, is not pushed by currents, and heads back to water when stranded.
 */
public class LilyLurker extends Monster {
    public LilyLurker(EntityType<? extends LilyLurker> type, Level level) {
        super(type, level);
        // Water is a normal place to walk for it.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    protected void m_8099_() {
        // Getting back to water outranks attacking. There is no FloatGoal, so nothing makes the
        // lurker swim up to the surface.
        this.f_21345_.m_25352_(1, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(2, new AttackFromWaterGoal(this));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    /**
     * Spawns only in water, and never on Peaceful.
     */
    public static boolean checkSpawnRules(EntityType<LilyLurker> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The shared monster spawn check is skipped here, so only the fluid at the position and
        // the difficulty decide.
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_46791_() != Difficulty.PEACEFUL;
    }

    /** Melee that runs only while the lurker is in water: once out of it, the lurker stops chasing. */
    private static class AttackFromWaterGoal extends MeleeAttackGoal {
        private final LilyLurker lurker;

        AttackFromWaterGoal(LilyLurker lurker) {
            super(lurker, 1.0D, false);
            this.lurker = lurker;
        }

        @Override
        public boolean m_8036_() {
            // Starting and continuing both require water, so the attack ends as soon as the lurker
            // leaves it.
            return this.lurker.m_20069_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.lurker.m_20069_() && super.m_8045_();
        }
    }
}

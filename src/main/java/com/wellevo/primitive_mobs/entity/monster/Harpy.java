package com.wellevo.primitive_mobs.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Winged monster of the open sky that hunts players. A hit on a player picks it up: the player
 * rides the harpy, and a sneaking player cannot get off (PrimitiveMobsEvents.onDismount).
 */
public class Harpy extends Monster {
    public Harpy(EntityType<? extends Harpy> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers come first. Staying afloat outranks the attack, and the attack outranks
        // wandering and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Striking back at whoever hurt it comes before seeking the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The grab follows only a hit that landed. A failed attack returns false and carries
        // nobody.
        boolean hit = super.m_7327_(target);
        // A harpy carries one player at a time. Forced, so the grab works on a sneaking player
        // too, who then cannot get off.
        if (hit && target instanceof Player && !this.m_20160_()) {
            target.m_7998_(this, true);
        }
        return hit;
    }

    /**
     * Unlike the lily lurker, the harpy also has to pass the shared monster spawn check.
     */
    public static boolean checkSpawnRules(EntityType<Harpy> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only under the open sky, then the shared monster spawn check.
        return level.m_45527_(pos) && Monster.m_219013_(type, level, spawnType, pos, random);
    }
}

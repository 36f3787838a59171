// Stands in for the host's net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Fireball;

public class DamageSources {
    public DamageSource m_269264_() {
        return new DamageSource(DamageTypes.GENERIC);
    }

    public DamageSource m_269063_() {
        return new DamageSource(DamageTypes.f_268722_);
    }

    public DamageSource inFire() {
        return new DamageSource(DamageTypes.f_268468_);
    }

    public DamageSource onFire() {
        return new DamageSource(DamageTypes.f_268631_);
    }

    public DamageSource lava() {
        return new DamageSource(DamageTypes.f_268546_);
    }

    public DamageSource inWall() {
        return new DamageSource(DamageTypes.f_268612_);
    }

    public DamageSource fall() {
        return new DamageSource(DamageTypes.f_268671_);
    }

    public DamageSource lightningBolt() {
        return new DamageSource(DamageTypes.LIGHTNING_BOLT);
    }

    public DamageSource magic() {
        return new DamageSource(DamageTypes.MAGIC);
    }

    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker);
    }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return new DamageSource(DamageTypes.ARROW, arrow, owner);
    }

    public DamageSource m_269390_(Entity thrown, @Nullable Entity owner) {
        return new DamageSource(DamageTypes.THROWN, thrown, owner);
    }

    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity owner) {
        return new DamageSource(DamageTypes.MOB_PROJECTILE, projectile, owner);
    }

    public DamageSource m_269453_(Fireball fireball, @Nullable Entity owner) {
        return owner == null
                ? new DamageSource(DamageTypes.UNATTRIBUTED_FIREBALL, fireball, fireball)
                : new DamageSource(DamageTypes.FIREBALL, fireball, owner);
    }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        // PLAYER_EXPLOSION is chosen only when the cause is a Player. The game chooses it whenever
        // an entity is behind the blast, so a creeper's blast counts as EXPLOSION here but not in
        // the game.
        return new DamageSource(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }

}

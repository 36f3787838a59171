/*
 * Thrown item projectile that, on any hit handled on the logical server, rolls a
 * one-in-spawnChance chance to create and add a mob of its Kind. It then broadcasts event 3 and
 * removes itself. Event 3 makes m_7822_ spawn eight item particles. Kind ties each egg to a mob
 * type and an item through suppliers. Kind and chance are saved as single bytes and restored
 * through Kind.byId and a floor of 1. Subclasses reuse this handling with their own entity type
 * through the protected constructor.
 */
package com.wellevo.primitive_mobs.entity.projectile;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.entity.PrimitiveTameable;

import java.util.function.Supplier;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown egg. When it lands it hatches its kind's mob with a chance of one
 * in {@code spawnChance}, then breaks.
 */
public class ThrownPrimitiveEgg extends ThrowableItemProjectile {

    /**
     * Each constant wraps its registry lookups in lambdas, so they run only when entityType() or
     * item() is called, not when the enum loads.
     */
    public enum Kind {
        DODO(() -> ModEntities.DODO.get(), () -> ModItems.DODO_EGG.get()),
        BABY_SPIDER(() -> ModEntities.BABY_SPIDER.get(), () -> ModItems.SPIDER_EGG.get()),
        FESTIVE_CREEPER(() -> ModEntities.FESTIVE_CREEPER.get(), () -> ModItems.MYSTERY_EGG_FESTIVE.get()),
        SUPPORT_CREEPER(() -> ModEntities.SUPPORT_CREEPER.get(), () -> ModItems.MYSTERY_EGG_SUPPORT.get()),
        ROCKET_CREEPER(() -> ModEntities.ROCKET_CREEPER.get(), () -> ModItems.MYSTERY_EGG_ROCKET.get());

        /**
         * Cached once because values() returns a new array on every call.
         */
        private static final Kind[] VALUES = values();

        private final Supplier<EntityType<? extends Mob>> type;
        private final Supplier<Item> item;

        Kind(Supplier<EntityType<? extends Mob>> type, Supplier<Item> item) {
            this.type = type;
            this.item = item;
        }

        public EntityType<? extends Mob> entityType() {
            return this.type.get();
        }

        public Item item() {
            return this.item.get();
        }

        public static Kind byId(int id) {
            // floorMod keeps any id in range: 5 maps to DODO, 7 to FESTIVE_CREEPER and -1 to
            // ROCKET_CREEPER.
            return VALUES[Math.floorMod(id, VALUES.length)];
        }
    }

    private Kind kind = Kind.DODO;
    /**
     * The default 8 gives a one-in-eight hatch chance. Values of 1 or less always hatch.
     */
    private int spawnChance = 8;

    public ThrownPrimitiveEgg(EntityType<? extends ThrownPrimitiveEgg> type, Level level) {
        super(type, level);
    }

    /** Server-side factory. */
    public ThrownPrimitiveEgg(Level level, LivingEntity thrower, Kind kind, int spawnChance) {
        super(ModEntities.PRIMITIVE_EGG.get(), thrower, level);
        this.kind = kind;
        this.spawnChance = spawnChance;
    }

    /**
     * Subclass factory — lets subclasses use their own entity type while
     * reusing the kind/spawn-chance handling.
     */
    protected ThrownPrimitiveEgg(EntityType<? extends ThrownPrimitiveEgg> type, Level level,
                                 LivingEntity thrower, Kind kind, int spawnChance) {
        super(type, thrower, level);
        this.kind = kind;
        this.spawnChance = spawnChance;
    }

    @Override
    protected Item m_7881_() {
        // The item comes from the kind, and particleStack falls back to it when the stored stack
        // reports m_41619_.
        return this.kind.item();
    }

    /** Which egg this is. */
    public Kind getKind() {
        return this.kind;
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        // After the parent's handling, the target gets an m_6469_ call with 0 damage, sourced from
        // this egg and m_19749_.
        super.m_5790_(hit);
        // Eggs deal no direct damage.
        hit.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 0.0f);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (this.m_9236_().f_46443_) {
            return;
        }
        // m_188503_(spawnChance) returning 0 succeeds once per spawnChance outcomes: with 8, one
        // hit in eight hatches. The <= 1 test short-circuits 1, 0 and negatives to always hatch.
        if (spawnChance <= 1 || this.f_19796_.m_188503_(spawnChance) == 0) {
            spawnHatchling();
        }
        // Event 3 is sent whether or not a mob hatched, so the shell particles always show.
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_146870_();
    }

    private void spawnHatchling() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // A result that is null or not a Mob fails the instanceof check, and nothing is added.
            Object entity = this.kind.entityType().m_20615_(serverLevel);
            if (entity instanceof Mob mob) {
                // The mob is positioned, set up through m_6518_ as MOB_SUMMONED, aged and possibly
                // tamed, all before m_7967_ adds it to the level.
                mob.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0f);
                mob.m_6518_(serverLevel, serverLevel.m_6436_(mob.m_20183_()),
                        MobSpawnType.MOB_SUMMONED, null, null);
                if (mob instanceof AgeableMob ageable) {
                    // Only AgeableMob instances get m_146762_(-24000). Other mob types keep their
                    // setup age.
                    ageable.m_146762_(-24000);
                }
                // Tameable hatchlings belong to a player thrower.
                if (mob instanceof PrimitiveTameable && this.m_19749_() instanceof Player player) {
                    // Taming needs both a PrimitiveTameable mob and a Player from m_19749_. Any
                    // other thrower leaves the hatchling untamed.
                    PrimitiveTameable.tame((Mob & PrimitiveTameable) mob, player);
                }
                serverLevel.m_7967_(mob);
            }
        }
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 3) {
            ItemParticleOption particle = new ItemParticleOption(ParticleTypes.f_123752_, particleStack());
            // Eight particles at the egg's position, each velocity component in the range from
            // -0.04 up to just under 0.04.
            for (int i = 0; i < 8; i++) {
                this.m_9236_().m_7106_(particle, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        (this.f_19796_.m_188500_() - 0.5D) * 0.08D,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.08D,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.08D);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Both values are narrowed to a byte, so a spawnChance of 200 is stored as -56 and reloads
        // as 1, which always hatches.
        tag.m_128344_("EggKind", (byte) this.kind.ordinal());
        tag.m_128344_("SpawnChance", (byte) this.spawnChance);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // byId wraps any stored id, and Math.max lifts zero or negative chances to 1, so a loaded
        // egg always has a valid kind and a chance of at least 1.
        this.kind = Kind.byId(tag.m_128445_("EggKind"));
        this.spawnChance = Math.max(1, tag.m_128445_("SpawnChance"));
    }

    private ItemStack particleStack() {
        // Uses the stored item stack unless m_41619_ reports it empty. In that case a fresh stack
        // of the kind's item is used.
        return this.m_37454_().m_41619_()
                ? new ItemStack(this.m_7881_())
                : this.m_37454_();
    }
}

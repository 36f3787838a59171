/*
 * Shared owner, follow-state and save logic for mobs tamed with food. An implementing mob stores
 * only an owner UUID and a FollowState; the default methods derive tamed status and the owner from
 * that UUID. The static interact method handles a player's click and routes it to tame, to
 * healing, or to cycling the FollowState, and both taming and healing call spawnHearts. save and
 * load use the same two tag keys, so the ordinal byte written by save has to decode through
 * FollowState.byId.
 */
package com.wellevo.primitive_mobs.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Shared taming, follow-state and persistence logic for mobs that can be tamed with food.
 */
public interface PrimitiveTameable {
    /** Max health a mob gets once tamed. */
    float TAMED_HEALTH = 20.0f;

    /**
     * The declared order is both the click cycle and the saved ordinal, so reordering or inserting
     * constants changes the cycle and how saved mobs load.
     */
    public static enum FollowState {
        FOLLOWING("following"),
        WANDERING("wandering"),
        SITTING("sitting");

        /**
         * Cached once because values() returns a fresh array on each call, and next and byId index
         * it often.
         */
        private static final FollowState[] VALUES = FollowState.values();
        private final String key;

        private FollowState(String key) {
            this.key = key;
        }

        /**
         * Wraps after the last constant: SITTING has ordinal 2, (2 + 1) % 3 = 0, giving FOLLOWING.
         */
        public FollowState next() {
            return VALUES[(this.ordinal() + 1) % VALUES.length];
        }

        public Component message(Mob mob) {
            // The translation key is built from the constant's key, for example
            // "primitive_mobs.tamed.sitting", with the mob's m_5446_ value as its argument.
            return Component.m_237110_("primitive_mobs.tamed." + this.key, mob.m_5446_());
        }

        public static FollowState byId(int id) {
            // floorMod keeps any int in range, including negatives and out-of-range saved bytes:
            // byId(3) gives FOLLOWING and byId(-1) gives SITTING, so a bad tag still loads.
            return VALUES[Math.floorMod(id, VALUES.length)];
        }
    }

    @Nullable
    UUID getOwnerUuid();

    void setOwnerUuid(@Nullable UUID uuid);

    FollowState getFollowState();

    void setFollowState(FollowState state);

    boolean isTamingFood(ItemStack stack);

    default boolean isTamed() {
        // There is no separate tamed flag, so setting the owner UUID to null untames the mob.
        return this.getOwnerUuid() != null;
    }

    @Nullable
    default LivingEntity getOwner(Mob mob) {
        UUID uuid = this.getOwnerUuid();
        // Null when no UUID is stored; otherwise the level lookup decides, and that result can
        // also be null.
        return uuid == null ? null : mob.m_9236_().m_46003_(uuid);
    }

    default boolean isOwnedBy(Player player) {
        // equals is called on the player's UUID, so a null owner gives false instead of throwing.
        return player.m_20148_().equals(this.getOwnerUuid());
    }

    /** Interaction: feed to tame, feed to heal, otherwise the owner's click cycles following/wandering/sitting. */
    public static <T extends Mob & PrimitiveTameable> InteractionResult interact(T mob, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Level level = mob.m_9236_();
        if (!mob.isTamed()) {
            // Untamed mobs react only to taming food; any other item passes so other interactions
            // can run.
            if (!mob.isTamingFood(stack)) {
                return InteractionResult.PASS;
            }
            // The client returns SUCCESS without changing anything; the server side does the
            // taming.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            // One item is used up only when this ability flag is false.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            PrimitiveTameable.tame(mob, player);
            return InteractionResult.CONSUME;
        }
        // Once tamed, only the owner's clicks do anything.
        if (!mob.isOwnedBy(player)) {
            return InteractionResult.PASS;
        }
        // Healing comes before cycling: holding this item below full health heals 4 and uses one
        // item, while at full health the same click falls through and cycles the state.
        if (stack.m_150930_(Items.f_42575_) && mob.m_21223_() < mob.m_21233_()) {
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            mob.m_5634_(4.0f);
            PrimitiveTameable.spawnHearts(mob);
            return InteractionResult.CONSUME;
        }
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Any other owner click advances the state, for example FOLLOWING to WANDERING, and shows
        // the new state's message to that player.
        FollowState nextState = mob.getFollowState().next();
        mob.setFollowState(nextState);
        player.m_5661_(nextState.message(mob), true);
        return InteractionResult.CONSUME;
    }

    /** Taming: set the owner, make the mob persistent and raise it to tamed health. */
    public static <T extends Mob & PrimitiveTameable> void tame(T mob, Player player) {
        mob.setOwnerUuid(player.m_20148_());
        // Taming always starts in FOLLOWING, whatever state was stored before.
        mob.setFollowState(FollowState.FOLLOWING);
        mob.m_6710_(null);
        mob.m_21530_();
        // The attribute is raised to TAMED_HEALTH before the next call applies the same value, so
        // that value is set after the new attribute is in place.
        mob.m_21051_(Attributes.f_22276_).m_22100_(TAMED_HEALTH);
        mob.m_21153_(TAMED_HEALTH);
        PrimitiveTameable.spawnHearts(mob);
        mob.m_5496_(SoundEvents.f_12275_, 0.6f, 1.6f);
    }

    public static void spawnHearts(Mob mob) {
        Level level = mob.m_9236_();
        // Particles are sent only from a ServerLevel; on the client this does nothing.
        if (level instanceof ServerLevel serverLevel) {
            // Seven particles placed at the mob's position, raised by m_20206_, spread by m_20205_
            // on two axes and by 0.5 on the other.
            serverLevel.m_8767_(ParticleTypes.f_123750_,
                    mob.m_20185_(), mob.m_20186_() + mob.m_20206_(), mob.m_20189_(),
                    7, mob.m_20205_(), 0.5, mob.m_20205_(), 0.0);
        }
    }

    public static void save(PrimitiveTameable self, CompoundTag tag) {
        UUID uuid = self.getOwnerUuid();
        // The Owner key is written only while tamed; load reads a missing key as untamed.
        if (uuid != null) {
            tag.m_128362_("Owner", uuid);
        }
        // The state is stored as a byte ordinal, so it depends on the constant order in
        // FollowState.
        tag.m_128344_("FollowState", (byte)self.getFollowState().ordinal());
    }

    public static void load(PrimitiveTameable self, CompoundTag tag) {
        // A missing Owner key clears any existing owner rather than keeping it.
        self.setOwnerUuid(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
        self.setFollowState(FollowState.byId(tag.m_128445_("FollowState")));
    }
}

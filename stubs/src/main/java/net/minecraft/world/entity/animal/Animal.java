// Stands in for the host's net.minecraft.world.entity.animal.Animal (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** Used when no attributes were registered for the type. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return Mob.m_21552_().m_22265_();
    }

    /** Animals spawn on grass-like ground in light above 8. */
    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType,
                                    BlockPos pos, RandomSource random) {
        return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_) && level.m_45524_(pos, 0) > 8;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.f_146733_ != 0) {
            this.inLove = 0;
        }
        if (this.inLove > 0) {
            this.inLove--;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Clears love even for damage the animal is immune to; the game returns false first and
        // keeps it.
        this.inLove = 0;
        return super.m_6469_(source, amount);
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    /** Food makes an adult ready to breed (fall in love) and makes a baby grow up a little faster. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_6898_(stack)) {
            int age = this.f_146733_;
            if (!this.m_9236_().isClientSide && age == 0 && this.m_5957_()) {
                this.m_142075_(player, hand, stack);
                this.m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                this.m_142075_(player, hand, stack);
                // Adds no forced age, unlike the game's ageUp, which keeps it for after growing
                // up.
                this.m_146762_(age + (int) (-age / 20 * 0.1F) * 20);
                return InteractionResult.m_19078_(this.m_9236_().isClientSide);
            }
            if (this.m_9236_().isClientSide) {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    public boolean m_5957_() {
        return this.inLove <= 0;
    }

    public void m_27595_(@Nullable Player player) {
        // Sends no entity event, so unlike the game no heart particles show.
        this.inLove = 600;
        if (player != null) {
            this.loveCause = player.m_20148_();
        }
    }

    public void m_27601_(int ticks) {
        this.inLove = ticks;
    }

    public boolean m_27593_() {
        return this.inLove > 0;
    }

    public void m_27594_() {
        this.inLove = 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == this.getClass() && this.m_27593_() && other.m_27593_();
    }

    /** The child of this pair is born as a baby between them; both parents wait 6000 ticks before breeding again. */
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob child = this.m_142606_(level, partner);
        if (child == null) {
            return;
        }
        child.m_6863_(true);
        child.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        // Unlike the game, drops no experience, credits no breeding to the player who fed it, and
        // posts no Forge event that could cancel or swap the child.
        this.m_146762_(6000);
        partner.m_146762_(6000);
        this.m_27594_();
        partner.m_27594_();
        level.m_7967_(child);
    }

    @Override
    public boolean m_6785_(double distanceSqr) {
        return false;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", this.inLove);
        if (this.loveCause != null) {
            tag.m_128362_("LoveCause", this.loveCause);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.inLove = tag.m_128451_("InLove");
        this.loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}

package com.wellevo.primitive_mobs.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A peaceful villager-like mob with a woolly fleece of one dye colour, chosen at spawn. Shears
 * take the fleece and drop wool of that colour. Zombies, illagers and goblins leave it alone
 * (PrimitiveMobsEvents.onChangeTarget).
 */
public class Sheepman extends PathfinderMob {
    /**
     * Colour and sheared flag are synched so the wool layer can draw the fleece; both are saved.
     */
    private static final EntityDataAccessor<Byte> FLEECE_COLOR = SynchedEntityData.m_135353_(Sheepman.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> SHEARED = SynchedEntityData.m_135353_(Sheepman.class, EntityDataSerializers.f_135035_);

    public Sheepman(EntityType<? extends Sheepman> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Colour id 0 is white until finalizeSpawn picks one.
        this.f_19804_.m_135372_(FLEECE_COLOR, (byte) 0);
        this.f_19804_.m_135372_(SHEARED, false);
    }

    public DyeColor getFleeceColor() {
        return DyeColor.m_41053_(this.f_19804_.m_135370_(FLEECE_COLOR));
    }

    public void setFleeceColor(DyeColor color) {
        // Every dye colour id fits in a byte, which is what FLEECE_COLOR holds.
        this.f_19804_.m_135381_(FLEECE_COLOR, (byte) color.m_41060_());
    }

    public boolean isSheared() {
        return this.f_19804_.m_135370_(SHEARED);
    }

    public void setSheared(boolean sheared) {
        this.f_19804_.m_135381_(SHEARED, sheared);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Every dye colour is equally likely.
        this.setFleeceColor(DyeColor.m_41053_(this.f_19796_.m_188503_(DyeColor.values().length)));
        // This runs only for new spawns; a loaded sheepman takes its colour from the saved tag
        // instead.
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only shears on an unsheared sheepman are handled here; everything else goes to the
        // default interaction.
        if (!stack.m_150930_(Items.f_42574_) || this.isSheared() || !this.m_6084_()) {
            return super.m_6071_(player, hand);
        }
        // Shearing and the shears' wear happen on the server; the client only swings.
        if (!this.m_9236_().f_46443_) {
            this.shear();
            // The wear goes to the stack in the hand that was used.
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /** Takes the fleece: one to three wool of the fleece colour drop. */
    private void shear() {
        this.m_5496_(SoundEvents.f_12344_, 1.0F, 1.0F);
        // The flag is set before the wool lookup, so the fleece counts as taken even when no wool
        // drops.
        this.setSheared(true);
        // The vanilla wool item of the colour, e.g. "minecraft:red_wool".
        Item wool = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", this.getFleeceColor().m_41065_() + "_wool"));
        if (wool != null) {
            this.m_5552_(new ItemStack(wool, 1 + this.f_19796_.m_188503_(3)), 1.0F);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The keys "Color" and "Sheared" must match the reads in m_7378_.
        tag.m_128344_("Color", (byte) this.getFleeceColor().m_41060_());
        tag.m_128379_("Sheared", this.isSheared());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing colour reads as 0, which is white.
        this.setFleeceColor(DyeColor.m_41053_(tag.m_128445_("Color")));
        // A tag without the flag gives an unsheared sheepman.
        this.setSheared(tag.m_128471_("Sheared"));
    }

    /**
     * Spawns on the animal spawn blocks where the raw brightness is above 8.
     */
    public static boolean checkSpawnRules(EntityType<Sheepman> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The comparison is strict, so a brightness of exactly 8 fails.
        return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_) && level.m_45524_(pos, 0) > 8;
    }
}

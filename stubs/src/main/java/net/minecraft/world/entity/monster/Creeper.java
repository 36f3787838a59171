// Stands in for the host's net.minecraft.world.entity.monster.Creeper (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    /**
     * These are plain fields; the real Creeper syncs swell direction, powered and ignited to
     * clients through entity data.
     */
    private int oldSwell;
    private int swell;
    private int maxSwell = 30;
    private int explosionRadius = 3;
    private int swellDir = -1;
    private boolean powered;
    private boolean ignited;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    /** Used when no attributes were registered for the type. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        return m_32318_().m_22265_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SwellGoal(this));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Ocelot.class, 6.0F, 1.0, 1.2));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Cat.class, 6.0F, 1.0, 1.2));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25);
    }

    /** The fuse grows by the swell direction each tick; a full fuse explodes. */
    @Override
    public void m_8119_() {
        if (this.m_6084_()) {
            this.oldSwell = this.swell;
            if (this.ignited) {
                this.m_32283_(1);
            }
            // No priming sound plays when the fuse starts, unlike the real Creeper.
            this.swell = Math.max(0, this.swell + this.swellDir);
            if (this.swell >= this.maxSwell) {
                this.swell = this.maxSwell;
                this.explodeCreeper();
            }
        }
        super.m_8119_();
    }

    /** Creepers hurt by exploding, not by hitting. */
    @Override
    public boolean m_7327_(Entity target) {
        return true;
    }

    private void explodeCreeper() {
        if (!this.m_9236_().isClientSide) {
            float radius = this.explosionRadius * (this.powered ? 2.0F : 1.0F);
            this.f_20890_ = true;
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), radius, Level.ExplosionInteraction.MOB);
            // The real Creeper then also leaves a lingering cloud of its potion effects.
            this.m_146870_();
        }
    }

    public int m_32310_() {
        return this.swellDir;
    }

    public void m_32283_(int dir) {
        this.swellDir = dir;
    }

    public float m_32320_(float partialTick) {
        return (this.oldSwell + (this.swell - this.oldSwell) * partialTick) / (this.maxSwell - 2);
    }

    public boolean m_7090_() {
        return this.powered;
    }

    public void m_32312_() {
        this.ignited = true;
    }

    @Override
    public void m_8038_(ServerLevel level, LightningBolt bolt) {
        super.m_8038_(level, bolt);
        this.powered = true;
    }

    /** Flint and steel lights the fuse. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The real Creeper accepts any item in the creeper igniters tag, plays a use sound and
        // consumes igniters that cannot be damaged.
        if (!stack.m_150930_(Items.f_42409_)) {
            return super.m_6071_(player, hand);
        }
        if (!this.m_9236_().isClientSide) {
            this.m_32312_();
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }
        return InteractionResult.m_19078_(this.m_9236_().isClientSide);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The real Creeper writes powered only when true, Fuse as a short and ExplosionRadius as a
        // byte.
        tag.m_128379_("powered", this.powered);
        tag.m_128405_("Fuse", this.maxSwell);
        tag.m_128405_("ExplosionRadius", this.explosionRadius);
        tag.m_128379_("ignited", this.ignited);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.powered = tag.m_128471_("powered");
        if (tag.m_128441_("Fuse")) {
            this.maxSwell = tag.m_128451_("Fuse");
        }
        if (tag.m_128441_("ExplosionRadius")) {
            this.explosionRadius = tag.m_128451_("ExplosionRadius");
        }
        this.ignited = tag.m_128471_("ignited");
    }
}

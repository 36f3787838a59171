// Stands in for the host's net.minecraft.world.entity.player.Player (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();

    // getFoodData
    public net.minecraft.world.food.FoodData m_36324_() {
        return this.foodData;
    }
    // Messages shown to the player (chat or action bar), oldest first.
    private final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_);
    }

    @Override
    protected AttributeSupplier defaultAttributes() {
        return m_36340_().m_22265_();
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public Abilities getAbilities() {
        return this.m_150110_();
    }

    public boolean m_7500_() {
        return this.abilities.f_35937_;
    }

    public boolean isCreative() {
        return this.m_7500_();
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Here only generic-kill damage gets past the invulnerable ability, and the game rules
        // that switch off drowning, fall, fire or freeze damage go unchecked, unlike Minecraft's
        // Player.
        return super.m_6673_(source) || this.abilities.f_35934_ && !source.m_276093_(DamageTypes.GENERIC_KILL);
    }

    public boolean m_36341_() {
        return this.m_6144_();
    }

    /**
     * Minecraft's Player ignores this call and its server subclass sends the text on; here it is
     * only kept for messages(), and actionBar is ignored.
     */
    public void m_5661_(Component message, boolean actionBar) {
        this.messages.add(message);
    }

    public List<Component> messages() {
        return this.messages;
    }

    // Hands and armour live in the inventory.
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> this.inventory.m_36056_();
            case OFFHAND -> this.inventory.m_8020_(40);
            default -> this.inventory.m_8020_(36 + slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> this.inventory.m_6836_(this.inventory.f_35977_, stack);
            case OFFHAND -> this.inventory.m_6836_(40, stack);
            default -> this.inventory.m_6836_(36 + slot.m_20749_(), stack);
        }
    }

    // The player uses an entity: the entity's own interaction first, then the held item's.
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) {
            return result;
        }
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            result = stack.m_41720_().m_6880_(stack, this, living, hand);
            if (result.m_19077_()) {
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    // Melee hit with the player's attack damage.
    public void m_5706_(Entity target) {
        // Only the attack damage attribute counts here, with no enchantment bonus, attack
        // cooldown, critical hit, sweep or knockback as in Minecraft's Player.
        if (target.m_6097_() && !target.m_7313_(this)) {
            float damage = (float) this.m_21133_(Attributes.f_22281_);
            if (target.m_6469_(this.m_269291_().m_269075_(this), damage)) {
                this.m_21335_(target);
            }
        }
    }

    // Touches the entities it overlaps (picking up items, slimes, ...).
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Inventory tick: each item's inventoryTick, and Forge's onArmorTick for the worn armour.
        for (int slot = 0; slot < this.inventory.m_6643_(); slot++) {
            ItemStack stack = this.inventory.m_8020_(slot);
            if (!stack.m_41619_()) {
                stack.m_41666_(this.m_9236_(), this, slot, slot == this.inventory.f_35977_);
                if (slot >= 36 && slot < 40) {
                    stack.m_41720_().onArmorTick(stack, this.m_9236_(), this);
                }
            }
        }
        if (this.m_6084_()) {
            for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.m_213877_())) {
                entity.m_6123_(this);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only the selected hotbar slot is saved; Minecraft's Player also writes the inventory,
        // abilities, food and experience.
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", this.inventory.f_35977_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}

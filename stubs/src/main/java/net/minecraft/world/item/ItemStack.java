// Stands in for the host's net.minecraft.world.item.ItemStack (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** An item, a count and an optional tag. Damage lives in the tag under "Damage", as in the game. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();
    public static final ItemStack f_41583_ = EMPTY;

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    private ItemStack() {
        this.item = null;
        this.count = 0;
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        // The game also writes Damage 0 into the tag of a new stack whose item has durability, but
        // this stub leaves the tag null. So in this stub, a fresh pickaxe and one whose damage was
        // set back to zero hold different tags.
        this.count = count;
    }

    // --- item and count ---

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public boolean isEmpty() {
        return m_41619_();
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public Item getItem() {
        return m_41720_();
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public void shrink(int amount) {
        m_41774_(amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** split: takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public ItemStack copy() {
        return m_41777_();
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) {
            return EMPTY;
        }
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean is(Item other) {
        return m_150930_(other);
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return tag.contains(m_41720_());
    }

    public boolean is(TagKey<Item> tag) {
        return m_204117_(tag);
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) {
            return false;
        }
        // Forge also requires the two stacks' capabilities to be compatible, but this stub carries
        // none, so tag equality alone decides.
        return a.m_41619_() && b.m_41619_() || java.util.Objects.equals(a.tag, b.tag);
    }

    // --- tag ---

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (!root.m_128441_(key)) {
            root.m_128365_(key, new CompoundTag());
        }
        return root.m_128469_(key);
    }

    /** getTagElement */
    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128441_(key) ? tag.m_128469_(key) : null;
    }

    // --- damage ---

    /** isDamageableItem: the item has durability and the stack is not Unbreakable. */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean isDamageableItem() {
        return m_41763_();
    }

    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    public int getMaxDamage() {
        return m_41776_();
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /**
     * hurtAndBreak: on the server, wears the stack by amount (not for instant-build players);
     * at full wear the callback runs and the stack loses one item.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !m_41763_() || amount <= 0
                || entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        // The game first lets Unbreaking cancel some of the wear and records a broken-item
        // statistic on a break, but this stub applies the full amount and does neither.
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        m_41622_(amount, entity, onBroken);
    }

    /** isCorrectToolForDrops */
    public boolean m_41735_(BlockState state) {
        return m_41720_().m_8096_(state);
    }

    // --- names ---

    /** getHoverName: the item's name (no custom names are set in this stand-in). */
    public Component m_41786_() {
        return m_41720_().m_7626_(this);
    }

    // --- hooks, passed on to the item ---

    /** inventoryTick */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    // --- save / load ---

    /** save: id, Count and tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    /** of: reads what save wrote; an unknown id gives EMPTY. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || in.m_128445_("Count") <= 0) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag")) {
            stack.tag = in.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}

// Stands in for the host's net.minecraft.world.item.EnchantedBookItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/** A book whose enchantments are kept in the tag under StoredEnchantments: {id, lvl} entries. */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    /** getEnchantments */
    public static ListTag m_41163_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_("StoredEnchantments") : new ListTag();
    }

    /** addEnchantment: raises a stored enchantment's level or adds it. */
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = m_41163_(stack);
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_);
        String idString = String.valueOf(id);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Compares raw id strings; the game parses each id, so one without a namespace still
            // matches.
            if (entry.m_128461_("id").equals(idString)) {
                entry.m_128376_("lvl", (short) Math.max(entry.m_128448_("lvl"), instance.f_44948_));
                return;
            }
        }
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", idString);
        entry.m_128376_("lvl", (short) instance.f_44948_);
        list.add(entry);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
    }

    /** createForEnchantment */
    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.f_42690_);
        m_41153_(book, instance);
        return book;
    }
}

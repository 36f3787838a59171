// Stands in for the host's net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

// Slots 0-35 are the main inventory (0-8 the hotbar), 36-39 armour (feet to head), 40 the off hand.
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public final Player f_35978_;
    private final ItemStack[] slots = new ItemStack[41];
    public int f_35977_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        java.util.Arrays.fill(this.slots, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return this.slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < this.slots.length ? this.slots[slot] : ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = stack;
        }
    }

    public ItemStack m_36056_() {
        // Indexes whatever is selected; vanilla gives the empty stack outside the hotbar.
        return this.slots[this.f_35977_];
    }

    // Merges into matching stacks of the main inventory, then fills empty slots; the stack shrinks by
    // what was taken. True when anything was taken.
    public boolean m_36054_(ItemStack stack) {
        // Vanilla tries the selected slot and the off hand first.
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        for (int i = 0; i < INVENTORY_SIZE && !stack.m_41619_(); i++) {
            ItemStack held = this.slots[i];
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack) && held.m_41613_() < held.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.m_41619_(); i++) {
            if (this.slots[i].m_41619_()) {
                this.slots[i] = stack.m_41777_();
                stack.m_41764_(0);
            }
        }
        return stack.m_41613_() < before;
    }
}

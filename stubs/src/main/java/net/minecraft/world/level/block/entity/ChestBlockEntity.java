// Stands in for the host's net.minecraft.world.level.block.entity.ChestBlockEntity (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;

// 27 slots; a loot table set on the chest fills it the first time its contents are looked at.
public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    @Nullable private ResourceLocation lootTable;
    private long lootTableSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void setLootTable(ResourceLocation table, long seed) {
        this.lootTable = table;
        this.lootTableSeed = seed;
    }

    // unpackLootTable: rolls the table once and puts each stack into a random empty slot
    public void m_59640_(@Nullable Player player) {
        // This stub ignores the player argument. It puts each rolled stack whole into one random
        // empty slot, while the game also splits stacks across empty slots.
        if (lootTable == null || !(f_58857_ instanceof ServerLevel level)) return;
        LootTable table = level.m_7654_().m_278653_().m_278676_(lootTable);
        lootTable = null;
        RandomSource random = RandomSource.create(lootTableSeed);
        List<ItemStack> rolled = table.m_287214_(new LootParams.Builder(level).m_287235_(null), lootTableSeed);
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < items.length; i++) if (items[i].m_41619_()) free.add(i);
        for (ItemStack stack : rolled) {
            if (free.isEmpty()) break;
            items[free.remove(random.m_188503_(free.size()))] = stack;
        }
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) {
        m_59640_(null);
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        m_59640_(null);
        items[slot] = stack;
    }

    public boolean isEmpty() {
        m_59640_(null);
        for (ItemStack stack : items) if (!stack.m_41619_()) return false;
        return true;
    }
}

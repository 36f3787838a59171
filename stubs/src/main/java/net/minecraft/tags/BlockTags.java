// Stands in for the host's net.minecraft.tags.BlockTags (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.tags;

import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// Each tag holds the stand-in's vanilla blocks that belong to it.
public class BlockTags {
    public static final TagKey<Block> f_13106_ = create("logs", () -> Set.of(Blocks.f_49999_, Blocks.f_50000_, Blocks.f_50001_));
    public static final TagKey<Block> f_13035_ = create("leaves", () -> Set.of(Blocks.f_50050_, Blocks.f_50051_, Blocks.f_50052_));
    public static final TagKey<Block> f_13104_ = create("saplings", () -> Set.of(Blocks.f_50746_, Blocks.f_50747_, Blocks.f_50748_));
    public static final TagKey<Block> f_13029_ = create("sand", () -> Set.of(Blocks.f_49992_));
    public static final TagKey<Block> f_144274_ = create("dirt", () -> Set.of(Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50195_));
    public static final TagKey<Block> f_184228_ = create("animals_spawnable_on", () -> Set.of(Blocks.f_50440_));
    public static final TagKey<Block> f_184231_ = create("mooshrooms_spawnable_on", () -> Set.of(Blocks.f_50195_));
    /**
     * Empty here, where the game's tag holds blocks.
     */
    public static final TagKey<Block> f_144285_ = create("needs_iron_tool", Set::of);
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe", () -> Set.of(Blocks.f_50069_));

    // Members are read when first asked, so the tags and Blocks may load in either order.
    private static TagKey<Block> create(String name, Supplier<Set<Block>> members) {
        Set<?>[] cache = new Set<?>[1];
        return new TagKey<>(new ResourceLocation("minecraft", name), o -> {
            if (cache[0] == null) cache[0] = members.get();
            return cache[0].contains(o);
        });
    }
}

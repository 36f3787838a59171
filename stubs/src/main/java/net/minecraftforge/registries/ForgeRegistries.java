// Stands in for the host's net.minecraftforge.registries.ForgeRegistries (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final ForgeRegistry<Block> BLOCKS = make("block");
    public static final ForgeRegistry<Item> ITEMS = make("item");
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer");
    public static final ForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature");
    public static final ForgeRegistry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    /** Forge leaves creative tabs to the vanilla registry; here it is one more map-backed store. */
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make("creative_mode_tab");

    private static <V> ForgeRegistry<V> make(String name) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation("minecraft", name));
        ALL.add(registry);
        return registry;
    }

    /** Every registry, in the order the start fires their RegisterEvents. */
    public static List<ForgeRegistry<?>> all() {
        return Collections.unmodifiableList(ALL);
    }

    /** The registry of that name (minecraft:item, ...), or null. */
    @Nullable
    public static ForgeRegistry<?> get(ResourceLocation registryName) {
        // Only the ten registries made above can be found, so a key for any other registry, such
        // as block_entity_type, gives null here and makes DeferredRegister.create(ResourceKey)
        // throw.
        for (ForgeRegistry<?> registry : ALL) {
            if (registry.getRegistryName().equals(registryName)) {
                return registry;
            }
        }
        return null;
    }
}

/*
 * Starts the mod as a client through StandInStart, then prints one summary line per topic: this
 * mod's entries in five registries, the creative tab's item count, which of its entity types have
 * attributes and a spawn placement other than NO_RESTRICTIONS, and which entity types got a
 * renderer. Each list is built by ids or by an inline loop and then written by print as a title, a
 * count and comma-joined entries. main calls start before any of these reads.
 */
package com.wellevo.primitive_mobs;

import com.wellevo.primitive_mobs.core.ModCreativeTab;
import com.wellevo.primitive_mobs.core.PrimitiveMobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.StandInStart;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Starts the mod through the stand-in host as a client and prints what it registered. Run with
 * {@code mvn -q exec:java} after the stand-in is installed.
 */
public final class StartExample {

    public static void main(String[] args) {
        StandInStart.start(true);

        print("Items", ids(ForgeRegistries.ITEMS));
        print("Entity types", ids(ForgeRegistries.ENTITY_TYPES));
        print("Sound events", ids(ForgeRegistries.SOUND_EVENTS));
        print("Recipe serializers", ids(ForgeRegistries.RECIPE_SERIALIZERS));
        print("Features", ids(ForgeRegistries.FEATURES));

        // The tab is handed display parameters before its item list is read, so the printed count
        // is the size of that list after the call; the test makes the same call before comparing
        // the list.
        CreativeModeTab tab = ModCreativeTab.TAB.get();
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("Creative tab " + ModCreativeTab.TAB.getId() + ": " + tab.m_261235_().size() + " items");

        List<String> attributes = new ArrayList<>();
        List<String> placements = new ArrayList<>();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            // Only this mod's entity types are counted here; vanilla types are skipped.
            if (!id.getNamespace().equals(PrimitiveMobs.MODID)) {
                continue;
            }
            // A type is listed when the attribute-creation event's map holds it, the same check
            // the test applies to living types.
            if (EntityAttributeCreationEvent.ATTRIBUTES.containsKey(type)) {
                attributes.add(id.getPath());
            }
            // A type with no registered placement answers NO_RESTRICTIONS.
            SpawnPlacements.Type placement = SpawnPlacements.m_21752_(type);
            // Only types whose placement differs from the default are printed, each as its path
            // followed by the placement name.
            if (placement != SpawnPlacements.Type.NO_RESTRICTIONS) {
                placements.add(id.getPath() + " " + placement);
            }
        }
        print("Attributes", attributes);
        print("Spawn placements", placements);

        List<String> renderers = new ArrayList<>();
        // Unlike the loop above, the next loop has no namespace check, so vanilla types with
        // renderers are printed as well.
        Map<EntityType<?>, EntityRenderer<?>> built = Minecraft.m_91087_().getEntityRenderDispatcher().renderers();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES) {
            if (built.containsKey(type)) {
                renderers.add(ForgeRegistries.ENTITY_TYPES.getKey(type).getPath()
                        + " " + built.get(type).getClass().getSimpleName());
            }
        }
        print("Renderers built", renderers);
    }

    /** The paths of the registry's entries in this mod's namespace, in registration order. */
    private static List<String> ids(IForgeRegistry<?> registry) {
        List<String> ids = new ArrayList<>();
        for (ResourceLocation id : registry.getKeys()) {
            if (id.getNamespace().equals(PrimitiveMobs.MODID)) {
                ids.add(id.getPath());
            }
        }
        return ids;
    }

    private static void print(String title, List<String> entries) {
        // An empty list still prints a line, with a count of 0 and nothing after the colon, e.g.
        // "Features (0): ".
        System.out.println(title + " (" + entries.size() + "): " + String.join(", ", entries));
    }
}

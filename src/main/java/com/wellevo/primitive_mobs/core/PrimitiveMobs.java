/*
 * Mod entry point: its constructor attaches every deferred register and listener to the mod event
 * bus, hooks game events, registers the common config, and runs client setup only on the client.
 */
package com.wellevo.primitive_mobs.core;

import com.wellevo.primitive_mobs.client.ClientSetup;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("primitive_mobs")
public class PrimitiveMobs {

    public static final String MODID = "primitive_mobs";

    public PrimitiveMobs() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModCreativeTab.TABS.register(modBus);
        ModRecipes.SERIALIZERS.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        modBus.addListener(ModEntities::registerAttributes);
        modBus.addListener(ModEntities::registerSpawnPlacements);
        // Registering the class rather than an instance subscribes its static event handlers.
        MinecraftForge.EVENT_BUS.register(PrimitiveMobsEvents.class);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PrimitiveMobsConfig.SPEC);
        // The nested lambda keeps ClientSetup from being loaded on a dedicated server, where
        // client classes are absent.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(modBus));
    }

    /**
     * For example, id("chests/mimic_trap") gives primitive_mobs:chests/mimic_trap, as used by
     * ModLootTables.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }
}

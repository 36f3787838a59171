// Stands in for the host's net.minecraftforge.fml.ModLoader (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays Forge's part in loading the mod, once per JVM: vanilla objects, the mod's construction on a
 * mod bus, registration, attributes, spawn placements, the common config and, as the client, the
 * renderer and colour events and the building of every renderer. The first call decides the side.
 */
public final class StandInStart {
    private static final String MOD_CLASS = "com.wellevo.primitive_mobs.core.PrimitiveMobs";
    /** Vanilla holders whose static initialisers register their objects into ForgeRegistries. */
    private static final String[] HOLDERS = {
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.item.enchantment.Enchantments",
    };

    private static IEventBus modBus;
    private static Dist dist;
    private static boolean started;
    private static Throwable failure;

    private StandInStart() {
    }

    public static synchronized void start(boolean client) {
        if (failure != null) {
            throw new IllegalStateException("The start failed earlier", failure);
        }
        if (started) {
            return;
        }
        started = true;
        try {
            run(client);
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        } catch (ReflectiveOperationException e) {
            failure = e;
            throw new IllegalStateException("Cannot construct the mod", e);
        }
    }

    /** The mod bus, null before the start. */
    public static IEventBus modBus() {
        return modBus;
    }

    /** The side the start runs as, null before the start. */
    public static Dist dist() {
        return dist;
    }

    private static void run(boolean client) throws ReflectiveOperationException {
        dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        for (String holder : HOLDERS) {
            Class.forName(holder);
        }
        modBus = new EventBus();

        Class<?> modClass = Class.forName(MOD_CLASS);
        ModLoadingContext.get().activeModId = modClass.getAnnotation(Mod.class).value();
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            throw new IllegalStateException("Constructing " + MOD_CLASS + " failed", e.getCause());
        }

        for (ForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            loadConfig(config);
        }
        if (client) {
            startClient();
        }
    }

    /** Reads config/<modid>-<type>.toml when it is there; otherwise every value keeps its default. */
    private static void loadConfig(ModConfig config) {
        Path file = Path.of("config", config.getFileName());
        // No file is created here; the host writes one holding the spec's defaults.
        if (!Files.isRegularFile(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            config.getSpec().setConfig(TomlFormat.instance().createParser().parse(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void startClient() {
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);

        Minecraft minecraft = Minecraft.m_91087_();
        ItemColors colors = minecraft.getItemColors();
        // Forge tints every ForgeSpawnEggItem with its two colours itself.
        for (Item item : ForgeRegistries.ITEMS) {
            if (item instanceof ForgeSpawnEggItem egg) {
                colors.register((stack, tintIndex) -> egg.getColor(tintIndex), egg);
            }
        }
        modBus.post(new RegisterColorHandlersEvent.Item(colors));

        minecraft.getEntityRenderDispatcher().build(layers.getLayerDefinitions(), renderers.getRenderers());
    }
}

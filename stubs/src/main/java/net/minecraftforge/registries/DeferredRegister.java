// Stands in for the host's net.minecraftforge.registries.DeferredRegister (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Collects a mod's objects and adds them to their registry when that registry's RegisterEvent fires. */
public class DeferredRegister<T> {
    private final Supplier<ForgeRegistry<?>> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(Supplier<ForgeRegistry<?>> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        ForgeRegistry<?> store = (ForgeRegistry<?>) registry;
        return new DeferredRegister<>(() -> store, modid);
    }

    /** A registry named by its key; looked up when the registry is needed. */
    public static <B> DeferredRegister<B> create(ResourceKey<?> key, String modid) {
        return new DeferredRegister<>(() -> {
            ForgeRegistry<?> store = ForgeRegistries.get(key.location());
            if (store == null) {
                throw new IllegalStateException("No registry for " + key);
            }
            return store;
        }, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (registered) {
            throw new IllegalStateException("Cannot add " + name + " after its registry fired");
        }
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        for (RegistryObject<T> existing : entries.keySet()) {
            if (existing.getId().equals(object.getId())) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        entries.put((RegistryObject<T>) object, sup);
        return object;
    }

    /**
     * Forge throws if this is called a second time, but this stub adds another listener, so the
     * same entries would go through addEntries again when their registry's RegisterEvent fires.
     */
    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        ForgeRegistry<T> target = (ForgeRegistry<T>) registry.get();
        if (event.getForgeRegistry() != target) {
            return;
        }
        registered = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> entry : entries.entrySet()) {
            T value = entry.getValue().get();
            target.register(entry.getKey().getId(), value);
            entry.getKey().bind(value);
        }
    }
}

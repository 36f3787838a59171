// Stands in for the host's net.minecraft.core.RegistryAccess (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core;

// The registries are the global ForgeRegistries; an access is only a token handed to recipes.
public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}

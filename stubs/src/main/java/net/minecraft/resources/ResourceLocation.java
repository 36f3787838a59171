// Stands in for the host's net.minecraft.resources.ResourceLocation (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.resources;

import javax.annotation.Nullable;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /** "ns:path", or "path" for the minecraft namespace. */
    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon >= 0 ? (colon == 0 ? "minecraft" : id.substring(0, colon)) : "minecraft";
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
        check();
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
        check();
    }

    private void check() {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) {
            // This throws IllegalArgumentException, but the game throws ResourceLocationException,
            // a RuntimeException that handlers for IllegalArgumentException miss.
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
        }
    }

    @Nullable
    public static ResourceLocation m_135820_(String id) {
        try {
            return new ResourceLocation(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getNamespace() {
        return namespace;
    }

    public String m_135827_() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    public String m_135815_() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}

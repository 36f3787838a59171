// Stands in for the host's net.minecraft.world.item.alchemy.Potion (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.alchemy;

/** A named potion kind; the name is its id in the minecraft namespace. */
public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    /** The id written into a potion item's tag. */
    public String getName() {
        return name;
    }
}

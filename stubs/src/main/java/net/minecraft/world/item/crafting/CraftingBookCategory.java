// Stands in for the host's net.minecraft.world.item.crafting.CraftingBookCategory (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING("building"),
    REDSTONE("redstone"),
    EQUIPMENT("equipment"),
    MISC("misc");

    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    /** The category of that name, MISC when unknown (as the codec's default). */
    public static CraftingBookCategory byName(String name) {
        for (CraftingBookCategory c : values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return MISC;
    }
}

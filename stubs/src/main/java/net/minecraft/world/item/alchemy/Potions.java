// Stands in for the host's net.minecraft.world.item.alchemy.Potions (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43584_ = new Potion("water"); // WATER
}

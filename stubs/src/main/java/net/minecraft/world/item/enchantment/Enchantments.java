// Stands in for the host's net.minecraft.world.item.enchantment.Enchantments (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A few vanilla enchantments, registered as minecraft:<name> in ForgeRegistries.ENCHANTMENTS. */
public class Enchantments {
    public static final Enchantment f_44965_ = register("protection", 4); // ALL_DAMAGE_PROTECTION
    public static final Enchantment f_44977_ = register("sharpness", 5); // SHARPNESS
    public static final Enchantment f_44982_ = register("looting", 3); // MOB_LOOTING
    public static final Enchantment f_44984_ = register("efficiency", 5); // BLOCK_EFFICIENCY
    public static final Enchantment f_44986_ = register("unbreaking", 3); // UNBREAKING
    public static final Enchantment f_44987_ = register("fortune", 3); // BLOCK_FORTUNE
    public static final Enchantment f_44988_ = register("power", 5); // POWER_ARROWS
    public static final Enchantment f_44962_ = register("mending", 1); // MENDING

    private static Enchantment register(String name, int maxLevel) {
        Enchantment enchantment = new Enchantment(maxLevel);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), enchantment);
        return enchantment;
    }
}

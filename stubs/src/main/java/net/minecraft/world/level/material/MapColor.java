// Stands in for the host's net.minecraft.world.level.material.MapColor (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0x000000);
    public static final MapColor GRASS = new MapColor(1, 0x7FB238);
    public static final MapColor SAND = new MapColor(2, 0xF7E9A3);
    public static final MapColor FIRE = new MapColor(4, 0xFF0000);
    public static final MapColor PLANT = new MapColor(7, 0x007C00);
    public static final MapColor DIRT = new MapColor(10, 0x976D4D);
    public static final MapColor STONE = new MapColor(11, 0x707070);
    public static final MapColor WATER = new MapColor(12, 0x4040FF);
    public static final MapColor WOOD = new MapColor(13, 0x8F7748);
    public static final MapColor PODZOL = new MapColor(34, 0x815631);
    public static final MapColor COLOR_PURPLE = new MapColor(24, 0x7F3FB2);

    // col: the colour as 0xRRGGBB
    public final int f_283871_;
    /**
     * The id is dropped here; the host stores it and registers the colour under it.
     */
    public MapColor(int id, int col) { this.f_283871_ = col; }
}

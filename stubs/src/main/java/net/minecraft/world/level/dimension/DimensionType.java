// Stands in for the host's net.minecraft.world.level.dimension.DimensionType (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(false);

    private final boolean ultraWarm;

    public DimensionType(boolean ultraWarm) { this.ultraWarm = ultraWarm; }

    // ultraWarm: water boils away (the nether)
    public boolean f_63857_() { return ultraWarm; }
}

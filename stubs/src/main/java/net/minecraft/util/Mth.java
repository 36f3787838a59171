// Stands in for the host's net.minecraft.util.Mth (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.util;

public class Mth {

    /**
     * Exact here; the game's sin and cos read a lookup table instead.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14116_(float a) { return (float) Math.sqrt(a); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
}

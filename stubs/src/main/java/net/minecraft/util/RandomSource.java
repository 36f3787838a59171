// Stands in for the host's net.minecraft.util.RandomSource (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound);
    long m_188505_();
    double m_188500_();
    float m_188501_();
    boolean m_188499_();
    double m_188583_();

    default int nextInt(int bound) { return m_188503_(bound); }
    default long nextLong() { return m_188505_(); }
    default double nextDouble() { return m_188500_(); }
    default float nextFloat() { return m_188501_(); }
    default boolean nextBoolean() { return m_188499_(); }
    default double nextGaussian() { return m_188583_(); }
    // nextIntBetweenInclusive
    default int m_216339_(int min, int max) { return min + m_188503_(max - min + 1); }

    static RandomSource create() { return m_216327_(); }
    static RandomSource create(long seed) { return m_216335_(seed); }
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public long m_188505_() { return r.nextLong(); }
            public double m_188500_() { return r.nextDouble(); }
            public float m_188501_() { return r.nextFloat(); }
            public boolean m_188499_() { return r.nextBoolean(); }
            public double m_188583_() { return r.nextGaussian(); }
        };
    }
}

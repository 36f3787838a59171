// Stands in for the host's net.minecraft.nbt.CompoundTag (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A typed map from names to values. Missing keys read as 0 / false / "" / empty, as in the game. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    // --- put ---

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public void m_128376_(String key, short value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        m_128405_(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        // A null string is stored here; the game throws.
        values.put(key, value);
    }

    /** putBoolean: stored as a byte 1/0. */
    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    /** put a nested tag */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    // --- get ---

    private Number number(String key) {
        Object v = values.get(key);
        // A stored float or double read as an integer truncates toward zero here; the game floors,
        // so -1.5 gives -1 here and -2 there.
        return v instanceof Number n ? n : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public int getInt(String key) {
        return m_128451_(key);
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** getUUID: throws when no UUID is stored, as the game does. */
    public UUID m_128342_(String key) {
        if (values.get(key) instanceof UUID u) {
            return u;
        }
        throw new IllegalArgumentException("No UUID under " + key);
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    /** getCompound: the stored compound, or a new empty one (not stored). */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: the stored list, or a new empty one (not stored). */
    public ListTag m_128437_(String key) {
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }

    // --- keys ---

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean contains(String key) {
        return m_128441_(key);
    }

    public boolean m_128456_() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

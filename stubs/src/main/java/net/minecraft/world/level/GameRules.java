// Stands in for the host's net.minecraft.world.level.GameRules (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);

    private final Map<Key<?>, BooleanValue> values = new HashMap<>();

    // getRule
    public BooleanValue m_46170_(Key<BooleanValue> key) {
        return values.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue));
    }

    // getBoolean
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        public Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }

        @Override public String toString() { return id; }
    }

    public static class BooleanValue {
        private boolean value;

        public BooleanValue(boolean value) { this.value = value; }

        // get
        public boolean m_46223_() { return value; }
        // set
        public void m_46246_(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; }
    }
}

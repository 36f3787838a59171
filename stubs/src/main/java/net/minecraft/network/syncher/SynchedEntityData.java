// Stands in for the host's net.minecraft.network.syncher.SynchedEntityData (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    // Highest id handed out per entity class; a subclass continues after its nearest superclass.
    private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /**
     * No ceiling here; the game's defineId throws once an id passes 254.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_POOL.containsKey(clazz)) {
            id = ID_POOL.get(clazz) + 1;
        } else {
            int last = -1;
            for (Class<?> c = clazz.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (ID_POOL.containsKey(c)) {
                    last = ID_POOL.get(c);
                    break;
                }
            }
            id = last + 1;
        }
        ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (this.values.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        }
        this.values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!this.values.containsKey(key.m_135015_())) {
            throw new IllegalStateException("Entity data " + key + " is not defined for " + this.entity.getClass().getName());
        }
        return (T) this.values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        T old = this.m_135370_(key);
        if (!Objects.equals(old, value)) {
            this.values.put(key.m_135015_(), value);
            this.entity.m_7350_(key);
        }
    }
}

// Stands in for the host's net.minecraft.world.entity.ai.sensing.Sensing (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// Remembers, per tick, which entities the mob could see (the mob's own line-of-sight test).
public class Sensing {
    private final Mob mob;
    private final Map<Entity, Boolean> seen = new HashMap<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void m_26789_() {
        this.seen.clear();
    }

    public boolean m_148306_(Entity entity) {
        return this.seen.computeIfAbsent(entity, this.mob::m_142582_);
    }
}

// Stands in for the host's net.minecraft.world.level.Explosion (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// What a blast was: where, how big, who set it off, which blocks it cleared.
public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius;
    }

    // getToBlow
    public List<BlockPos> m_46081_() { return toBlow; }
    // getDirectSourceEntity
    @Nullable public Entity m_252906_() { return source; }
    public float radius() { return radius; }

    // The living entity responsible: the source itself when it is one.
    @Nullable
    public LivingEntity owner() { return source instanceof LivingEntity living ? living : null; }
}

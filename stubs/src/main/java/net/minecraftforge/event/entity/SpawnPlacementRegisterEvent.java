// Stands in for the host's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Fired once by the start; each entry goes into SpawnPlacements. */
public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation {
        /** The given rule takes the place of any earlier one. */
        REPLACE
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // The operation is ignored here, while the host applies it.
        SpawnPlacements.register(entityType, placementType, heightmap, predicate);
    }
}

// Stands in for the host's net.minecraftforge.event.entity.EntityAttributeCreationEvent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/** Fired once by the start; what mods put here is what a living entity of that type starts with. */
public class EntityAttributeCreationEvent extends Event {
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (ATTRIBUTES.containsKey(entity)) {
            throw new IllegalStateException("Duplicate attributes for " + entity);
        }
        ATTRIBUTES.put(entity, map);
    }
}

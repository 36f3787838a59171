// Stands in for the host's net.minecraft.client.renderer.entity.EntityRenderDispatcher (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final ItemRenderer itemRenderer;
    private final BlockRenderDispatcher blockRenderDispatcher;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher) {
        this.itemRenderer = itemRenderer;
        this.blockRenderDispatcher = blockRenderDispatcher;
    }

    /**
     * Bakes the vanilla layers plus the given ones into a model set and creates every renderer
     * from its provider with one shared context.
     */
    public void build(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers,
                      Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>(LayerDefinitions.m_171110_());
        layers.forEach((location, definition) -> roots.put(location, definition.get()));
        EntityRendererProvider.Context context =
                new EntityRendererProvider.Context(this, itemRenderer, blockRenderDispatcher, new EntityModelSet(roots));
        Map<EntityType<?>, EntityRenderer<?>> built = new HashMap<>();
        providers.forEach((type, provider) -> {
            try {
                built.put(type, provider.m_174010_(context));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to create renderer for " + type, e);
            }
        });
        this.renderers = built;
    }

    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Players get no special case here; the real dispatcher looks up a player renderer by skin
        // model name instead of using this map.
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}

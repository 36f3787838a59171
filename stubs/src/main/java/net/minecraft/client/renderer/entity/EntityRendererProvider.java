// Stands in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    // create
    EntityRenderer<T> m_174010_(Context context);

    class Context {
        /**
         * Unlike the real context, this one carries no item-in-hand renderer, resource manager or
         * font, and has no getters for them.
         */
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final EntityModelSet modelSet;

        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer,
                       BlockRenderDispatcher blockRenderDispatcher, EntityModelSet modelSet) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderDispatcher = blockRenderDispatcher;
            this.modelSet = modelSet;
        }

        // getEntityRenderDispatcher
        public EntityRenderDispatcher m_174022_() {
            return entityRenderDispatcher;
        }

        // getItemRenderer
        public ItemRenderer m_174025_() {
            return itemRenderer;
        }

        // getBlockRenderDispatcher
        public BlockRenderDispatcher m_234597_() {
            return blockRenderDispatcher;
        }

        // getModelSet
        public EntityModelSet m_174027_() {
            return modelSet;
        }

        // bakeLayer
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }
    }
}

// Stands in for the host's net.minecraft.client.Minecraft (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

/** The client's one instance: item colours, item, block and entity renderers. No window, no level. */
public class Minecraft {
    /**
     * Built when the class loads here; Minecraft's instance exists only once the client starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final ItemColors itemColors = new ItemColors();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, blockRenderer);

    private Minecraft() {
    }

    // getInstance
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    // getItemRenderer
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    // getBlockRenderer
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }
}

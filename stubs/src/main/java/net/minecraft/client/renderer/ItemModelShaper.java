// Stands in for the host's net.minecraft.client.renderer.ItemModelShaper (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** One model per item, made on first use; its sprite starts blank. */
public class ItemModelShaper {
    private final Map<Item, BakedModel> models = new HashMap<>();

    // getItemModel(ItemStack)
    public BakedModel m_109406_(ItemStack stack) {
        return m_109394_(stack.m_41720_());
    }

    // getItemModel(Item)
    public BakedModel m_109394_(Item item) {
        return models.computeIfAbsent(item, i -> {
            TextureAtlasSprite sprite = new TextureAtlasSprite();
            return () -> sprite;
        });
    }
}

// Stands in for the host's net.minecraft.client.model.geom.ModelLayers (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171285_ = create("creeper", "main");  // CREEPER
    public static final ModelLayerLocation f_171129_ = create("creeper", "armor"); // CREEPER_ARMOR
    public static final ModelLayerLocation f_171241_ = create("slime", "main");    // SLIME
    public static final ModelLayerLocation f_171242_ = create("slime", "outer");   // SLIME_OUTER
    public static final ModelLayerLocation f_171236_ = create("skeleton", "main"); // SKELETON
    public static final ModelLayerLocation f_171245_ = create("spider", "main");   // SPIDER

    /**
     * Unlike the real registration, this keeps no set of known layers and never rejects a
     * duplicate one.
     */
    private static ModelLayerLocation create(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}

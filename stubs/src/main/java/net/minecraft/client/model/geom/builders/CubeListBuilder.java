// Stands in for the host's net.minecraft.client.model.geom.builders.CubeListBuilder (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    // create
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    // texOffs: nothing is textured here, so only the geometry is kept
    public CubeListBuilder m_171514_(int x, int y) {
        // Ignored here; the real builder keeps the offsets for the following boxes' texture
        // coordinates.
        return this;
    }

    // mirror
    public CubeListBuilder m_171555_() {
        return m_171480_(true);
    }

    // mirror(boolean): mirrors the texture only
    public CubeListBuilder m_171480_(boolean mirror) {
        return this;
    }

    // addBox(x, y, z, width, height, depth)
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    // addBox(..., CubeDeformation): the box grows by the deformation on each side
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        cubes.add(new ModelPart.Cube(x - grow.growX, y - grow.growY, z - grow.growZ,
                x + w + grow.growX, y + h + grow.growY, z + d + grow.growZ));
        return this;
    }

    List<ModelPart.Cube> cubes() {
        return cubes;
    }
}
